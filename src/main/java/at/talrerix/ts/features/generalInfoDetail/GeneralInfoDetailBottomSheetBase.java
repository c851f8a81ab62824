package at.talrerix.ts.features.generalInfoDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g0_2;

import com.google.android.material.bottomsheet.b_2;

public abstract class GeneralInfoDetailBottomSheetBase extends b_2 implements j6.b_2 {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built object.
   */
  private volatile g6.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GeneralInfoDetailBottomSheetBase() {
  }

  /**
   * Runs once: later calls keep the first wrapper and contextChecked, even if super.C() changes.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = g6.g_2.b(super.C(), this);
      contextChecked = c6.a_2.a(super.C());
    }
  }

  @Override
  public Context C() {
    // Returns null only before initialization with contextChecked false; afterwards the wrapper is
    // returned even when super.C() is null.
    if (super.C() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater L0(Bundle bundle) {
    LayoutInflater inflater = super.L0(bundle);
    // Callers get a clone bound to the g6.g_2.c context, never super's inflater.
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
      // Set before the call, so a throwing or reentrant inject never runs twice.
      injected = true;
      ((GeneralInfoDetailComponent) generatedComponent()).inject((GeneralInfoDetailFragment) j6.d_2.a(this));
    }
  }

  @Override
  public void y0(Activity activity) {
    super.y0(activity);
    // Read before initializeContext: the first attach sees null and passes, later ones must match
    // the same activity.
    ContextWrapper contextWrapper = componentContext;
    j6.c_2.d(contextWrapper == null || g6.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void z0(Context context) {
    super.z0(context);
    // Initializes the same way, without the activity check.
    initializeContext();
    inject();
  }

  GeneralInfoDetailBottomSheetBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
