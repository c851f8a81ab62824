package at.talrerix.ts.features.smartJourney.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import com.google.android.material.bottomsheet.b_2;

import j6.c_2;
import j6.d_2;

/**
 * Base for SjTicketFragment. It wraps the fragment's context and injects the fragment's members at
 * most once, through SjTicketFragmentInjector.
 */
public abstract class SjTicketFragmentBase extends b_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private volatile g6.g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so a second attach callback skips injection.
   */
  private boolean injected = false;

  private boolean hasBaseContext;

  SjTicketFragmentBase() {}

  SjTicketFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // Runs once. componentContext and hasBaseContext are both fixed by the first call that finds
    // super.C() set.
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);

      hasBaseContext = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Returns null only before a wrapper exists. Once hasBaseContext is true, the stored wrapper
    // is returned even if super.C() later gives null.
    if (super.C() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L0(savedInstanceState);
    // Inflated views get a context built from this fragment and the parent inflater, not the
    // parent's own context.
    return inflater.cloneInContext(g6.g_2.c(inflater, this));
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final g6.g_2 getComponentManager() {
    // Double-checked locking on the volatile field.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The second null check keeps createComponentManager to one call per instance when
          // threads race past the first check.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected g6.g_2 createComponentManager() {
    // Runs under componentLock and at most once. An override must not call getComponentManager, or
    // it recurses before the field is set.
    return new g6.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((SjTicketFragmentInjector) generatedComponent()).injectFragment(d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // A retained fragment must not be attached to a different activity.
    c_2.d(componentContext == null
                    || g6.g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    // Both attach variants run the same two steps. Because the wrapper and the injected flag are
    // already set, the second call changes nothing.
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initContextWrapper();
    injectFragment();
  }

}
