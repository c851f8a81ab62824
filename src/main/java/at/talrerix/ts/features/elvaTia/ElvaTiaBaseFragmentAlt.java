package at.talrerix.ts.features.elvaTia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g0_2;

import g6.g_2;

import j6.b_2;
import j6.c_2;
import j6.d_2;

public abstract class ElvaTiaBaseFragmentAlt extends n_2
    implements b_2 {
  // Lazily initialized in createComponentManager.
  private volatile g_2 componentManager;

  /**
   * A private lock, so no outside code can hold it and block manager creation.
   */
  private final Object componentLock = new Object();

  /**
   * Both attach callbacks call inject, and this flag keeps it to a single run.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean disableGetContext;

  ElvaTiaBaseFragmentAlt(int i) {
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
    // After detach, return null instead of the stale wrapper, unless the flag is set.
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
      // unless this instance is a DiscountCardFragment.
      injected = true;
      ((ElvaTiaSheetInjector) generatedComponent())
          .injectSheet((DiscountCardFragment) d_2.a(this));
    }
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(
        this, super.l());
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    ContextWrapper componentContext = this.componentContext;
    // The wrapper is built only once, so a second, different activity is rejected here rather than
    // kept on the old one.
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
