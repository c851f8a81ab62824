package at.talrerix.ts.features.klimaticket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

public abstract class AddKlimaticketFragmentBase extends n_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  /**
   * Volatile so the lock-free read in getComponentManager sees a complete object.
   */
  private volatile g6.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AddKlimaticketFragmentBase() {
  }

  /**
   * Runs once per instance: the first wrapper and contextChecked are kept afterwards.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);
      contextChecked = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Null only before initialization with contextChecked false; after that the wrapper is
    // returned even if super.C() is null.
    if (super.C() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater L0(Bundle bundle) {
    LayoutInflater inflater = super.L0(bundle);
    // Callers always get a clone bound to the g6.g_2.c context.
    return inflater.cloneInContext(g6.g_2.c(inflater, this));
  }

  public final g6.g_2 getComponentManager() {
    // Created lazily, at most once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g6.g_2 createComponentManager() {
    return new g6.g_2(this);
  }

  protected void inject() {
    // Runs the member injection only on the first attach.
    if (!injected) {
      // Marked before injecting, so a thrown or reentrant call never runs it twice.
      injected = true;
      ((AddKlimaticketComponent) generatedComponent()).inject((AddKlimaticketFragment) j6.d_2.a(this));
    }
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // Captured before initializeContext: the first attach passes on null, later ones must match
    // the same activity.
    ContextWrapper contextWrapper = componentContext;
    j6.c_2.d(contextWrapper == null || g6.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initializeContext();
    inject();
  }

  AddKlimaticketFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
