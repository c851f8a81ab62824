package at.talrerix.ts.features.stripsScreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import g6.g_2;

import j6.b_2;
import j6.c_2;
import j6.d_2;

/**
 * Base for MultiticketStripScreenFragment. It wraps the context and injects the fragment once,
 * through MultiticketStripScreenFragmentInjector.
 */
public abstract class MultiticketStripScreenFragmentBase extends androidx.fragment.app.n_2 implements b_2 {

  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so whichever attach variant runs second skips the injector.
   */
  private boolean injected = false;

  private boolean hasBaseContext;

  MultiticketStripScreenFragmentBase() {}

  MultiticketStripScreenFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // First call wins: the wrapper and hasBaseContext are captured together and never recomputed.
    if (componentContext == null) {
      componentContext = g_2.b(super.C(), this);

      hasBaseContext = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Null is returned only until a wrapper exists. From then on the cached wrapper is returned
    // whatever super.C() gives.
    if (super.C() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L0(savedInstanceState);
    // Cloning puts the wrapped context on every view this fragment inflates.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final g_2 getComponentManager() {
    // Double-checked locking on the volatile field.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The inner check stops a second thread from replacing a manager already created.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected g_2 createComponentManager() {
    // Invoked at most once, under componentLock. Overrides must not call getComponentManager.
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MultiticketStripScreenFragmentInjector) generatedComponent()).injectFragment(d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // A retained fragment must not be attached to a different activity.
    c_2.d(componentContext == null
                    || g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    // Wrapper creation and injection are idempotent, so both attach callbacks may run without
    // double work.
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
