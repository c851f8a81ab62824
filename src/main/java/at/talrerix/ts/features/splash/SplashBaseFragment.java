package at.talrerix.ts.features.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

import j6.d_2;

/**
 * Base for SplashFragment. It wraps the context and injects the fragment at most once, through
 * SplashFragmentInjector.
 */
public abstract class SplashBaseFragment extends n_2 implements j6.b_2 {

  private ContextWrapper componentContext;

  private volatile g6.g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so a repeated attach does not inject again.
   */
  private boolean injected = false;

  private boolean hasBaseContext;

  SplashBaseFragment() {}

  SplashBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // Only the first call with a context sets componentContext and hasBaseContext. Later calls
    // keep those values.
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);

      hasBaseContext = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // A null result happens only while no wrapper exists. After that the cached wrapper is
    // returned even if super.C() turns null.
    if (super.C() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L0(savedInstanceState);
    // The cloned inflater uses the fragment's wrapped context for every view it inflates.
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
          // Rechecked under the lock so concurrent first calls build only one manager.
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
    // Called under componentLock, once per instance. Calling getComponentManager from an override
    // would recurse.
    return new g6.g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((SplashFragmentInjector) generatedComponent()).injectFragment(d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // A retained fragment must not be attached to a different activity.
    j6.c_2.d(componentContext == null
                    || g6.g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    // The wrapper is built after the context check, and the injected flag turns repeated calls
    // into no-ops.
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
