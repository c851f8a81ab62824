package at.talrerix.ts.features.support;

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

/**
 * Base for SupportModalBottomSheet. It wraps the context and injects the sheet once, through
 * SupportModalBottomSheetInjector.
 */
public abstract class SupportModalBottomSheetBase extends b_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so a second attach callback does not inject again.
   */
  private boolean injected = false;

  private boolean hasBaseContext;

  SupportModalBottomSheetBase() {}

  SupportModalBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper and records hasBaseContext. Later calls keep them.
    if (componentContext == null) {
      componentContext = g_2.b(super.C(), this);

      hasBaseContext = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Null comes back only before a wrapper exists. Afterwards the stored wrapper is returned even
    // if super.C() is null.
    if (super.C() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  public LayoutInflater L0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.L0(savedInstanceState);
    // Views inflated by this sheet use the wrapped context, not the parent inflater's one.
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
          // Rechecked under componentLock, so racing first calls create only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this bottom sheet.
   */
  protected g_2 createComponentManager() {
    // Runs under componentLock, once per instance. Calling getComponentManager here would recurse.
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectBottomSheet() {
    if (!injected) {
      injected = true;
      ((SupportModalBottomSheetInjector) generatedComponent()).injectBottomSheet(d_2.a(this));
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
    // Both steps guard themselves, so whichever attach callback runs second has no effect.
    initContextWrapper();
    injectBottomSheet();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    initContextWrapper();
    injectBottomSheet();
  }
}
