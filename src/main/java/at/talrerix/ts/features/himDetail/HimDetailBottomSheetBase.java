package at.talrerix.ts.features.himDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import com.google.android.material.bottomsheet.b_2;

/**
 * The class is abstract and its constructors are package-private, so only classes in this package
 * can extend it.
 */
public abstract class HimDetailBottomSheetBase extends b_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully constructed object.
   */
  private volatile g6.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HimDetailBottomSheetBase() {
  }

  /**
   * Guarded by the null check, so the wrapper and contextChecked are fixed on first use.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);
      contextChecked = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Null only before initialization when contextChecked is false; once set, the wrapper is
    // returned regardless of super.C().
    if (super.C() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater L0(Bundle bundle) {
    LayoutInflater inflater = super.L0(bundle);
    // The inflater returned is a clone using the g6.g_2.c context.
    return inflater.cloneInContext(g6.g_2.c(inflater, this));
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.b(this, super.l());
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
      // Flag set first, so an exception or reentry skips injection afterwards.
      injected = true;
      ((HimDetailComponent) generatedComponent()).inject((HimDetailBottomSheet) j6.d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // Taken before initializeContext, which leaves the field non-null; a second attach must match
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

  HimDetailBottomSheetBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
