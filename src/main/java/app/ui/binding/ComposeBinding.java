/*
 * Wraps a ComposeView root with no child lookups: bind rejects null, casts the view and returns a
 * binding whose getRoot gives back that same view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComposeBinding((ComposeView) rootView);
  }
}
