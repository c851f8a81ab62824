/*
 * Decides whether the fragment getContext fix is on by reading the bound Boolean flags through a
 * Hilt entry point.
 */
package fragment.flags;

import android.content.Context;

import dagger.hilt.internal.Preconditions;

import entrypoint.EntryPointAccessor;

import java.util.Set;

public final class FragmentGetContextFlag {
  public static boolean isGetContextFixEnabled(Context context) {
    Set<Boolean> flags = EntryPointAccessor.get(context, FlagValues.class).getFlags();
    // Two or more bindings throw IllegalStateException.
    Preconditions.checkState(flags.size() <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    // With no binding the fix is enabled. With one binding its value is used, so a bound false
    // disables the fix.
    return flags.isEmpty() ? true : flags.iterator().next();
  }

  public interface FlagValues {
    Set<Boolean> getFlags();
  }
}
