/*
 * Gives a bottom-sheet dialog fragment Hilt injection. Attaching checks that a retained instance
 * is not moved to another activity and wraps the host context once. It then calls
 * injectBottomSheet, which casts the lazily created component to SupportModalBottomSheetInjector
 * and injects the sheet at most once. The sheet's getContext, layout inflater and default
 * view-model factory all go through wrappers tied to it.
 */
package at.talrerix.ts.features.support;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SupportModalBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, or the first getContext with a host. This is the context that the
   * checkState in onAttach(Activity) traces back to its activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Stays false until the wrapper is built, so before that getContext follows super.getContext()
   * and can return null.
   */
  private boolean hasBaseContext;

  SupportModalBottomSheetBase() {}

  SupportModalBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      // Read at the same moment the wrapper is built and not refreshed afterwards.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only before a wrapper exists. Afterwards the stored wrapper is returned even
    // if super.getContext() is null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this bottom sheet.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Setting injected first makes repeat calls, such as from both onAttach overloads, return at
   * once. If inject throws, the flag is already true.
   */
  protected void injectBottomSheet() {
    if (!injected) {
      injected = true;
      ((SupportModalBottomSheetInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // super runs first so the host is attached before the check and the wrapper read
    // super.getContext().
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectBottomSheet();
  }

  @Override
  public void onAttach(Context context) {
    // Also the path when onAttach(Activity) is not called. The wrapper and injection still happen
    // here, and are no-ops if already done.
    super.onAttach(context);
    initContextWrapper();
    injectBottomSheet();
  }
}
