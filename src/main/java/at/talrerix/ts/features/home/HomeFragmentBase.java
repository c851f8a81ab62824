package at.talrerix.ts.features.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

import g6.g_2;

public abstract class HomeFragmentBase extends n_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  /**
   * Volatile so threads skipping the lock still see the fully constructed value.
   */
  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HomeFragmentBase() {
  }

  /**
   * Sets componentContext and contextChecked together, once; later calls change nothing.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.C(), this);
      contextChecked = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Null only while uninitialized and contextChecked is false; otherwise initializes and returns
    // the wrapper.
    if (super.C() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater L0(Bundle bundle) {
    LayoutInflater inflater = super.L0(bundle);
    // Returns a clone tied to the g_2.c context instead of super's inflater.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  public final g_2 getComponentManager() {
    // Created lazily, at most once.
    if (componentManager == null) {
      // Double-checked: the second test stops two threads from both creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    // Runs the member injection only on the first attach.
    if (!injected) {
      // Set before injecting, so a failure or reentrant call is not retried.
      injected = true;
      ((HomeFragmentComponent) generatedComponent()).inject((HomeFragment) j6.d_2.a(this));
    }
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // Read before initializeContext so only a later attach is compared; it must bring the same
    // activity.
    ContextWrapper contextWrapper = componentContext;
    j6.c_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initializeContext();
    inject();
  }

  HomeFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
