package at.talrerix.ts.features.elvaTia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import com.google.android.material.bottomsheet.b_2;

import g6.g_2;

import j6.c_2;
import j6.d_2;

public abstract class ElvaTiaBaseBottomSheet extends b_2
    implements j6.b_2 {
  // Lazily initialized in createComponentManager.
  private volatile g_2 componentManager;

  /**
   * A private lock, so no outside code can hold it and block manager creation.
   */
  private final Object componentLock = new Object();

  /**
   * Keeps injection to one run, although both attach callbacks call inject.
   */
  private boolean injected = false;
  private ContextWrapper componentContext;
  private boolean disableGetContext;

  ElvaTiaBaseBottomSheet() {}

  ElvaTiaBaseBottomSheet(int i) {
    super(i);
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.C(), this);
      disableGetContext = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // After detach, return null rather than the stale wrapper, unless the flag is set.
    if (super.C() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }


  @Override
    public LayoutInflater L0(Bundle bundle) {
      LayoutInflater inflater = super.L0(bundle);
      return inflater.cloneInContext(g_2.c(inflater, this));
    }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(
            this, super.l());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager. */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried. The casts throw
      // unless this instance is a ElvaTiaFragment.
      injected = true;
      ((ElvaTiaFragmentInjector) generatedComponent()).injectFragment((ElvaTiaFragment) d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    ContextWrapper componentContext = this.componentContext;
    // The wrapper is built only once, so attaching to a different activity fails here instead of
    // silently keeping the old one.
    c_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initializeContext();
    inject();
  }

}
