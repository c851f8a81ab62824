/*
 * Base class that connects a HimDetailBottomSheet dialog to its Dagger component. On either attach
 * callback, initializeContext wraps the host context once through FragmentComponentManager, and
 * inject then builds the component manager lazily and runs member injection once. getContext and
 * onGetLayoutInflater hand out the wrapper instead of the plain host context, and the default
 * ViewModel factory is routed through the same component. The wrapper, the check flag, the manager
 * and the injected flag are per-instance state that these methods share.
 */
package at.talrerix.ts.features.himDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HimDetailBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper created once from the host context; getContext returns it, and onAttach(Activity)
   * compares its activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * Set in initializeContext to true when FragmentGetContextFix reports the fix disabled;
   * getContext then skips its null check on the base context.
   */
  private boolean contextChecked;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully constructed object.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock used only for the one-time creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Never reset, so a second attach of the same instance does not inject again.
   */
  private boolean injected = false;

  /**
   * Both constructors are package-private, so only classes in this package can subclass this base.
   */
  HimDetailBottomSheetBase() {
  }

  /**
   * Reads super.getContext() at call time; both attach callbacks call it after super.onAttach, so
   * the host context is already set.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only before initialization when contextChecked is false; once set, the wrapper is
    // returned regardless of super.getContext().
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater returned is a clone using the FragmentComponentManager.c context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from super is passed in and wrapped, so ViewModels come from the factory
    // tied to this fragment's component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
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

  /**
   * Overridable hook; componentManager calls it under componentLock, at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Runs the member injection only on the first attach.
    if (!injected) {
      // The flag is set before the injection call, so if injection throws it is not tried again on
      // a later attach.
      injected = true;
      ((HimDetailComponent) generatedComponent()).inject((HimDetailBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContext runs. On the first attach it is null and the check passes; on
    // a later attach, a wrapper whose activity differs from the new activity fails the check with
    // the message below.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // This overload has no same-activity check; it only makes sure the wrapper exists and
    // injection has run.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * Passes the layout resource id on to the superclass constructor.
   */
  HimDetailBottomSheetBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first call also creates the manager.
    return componentManager().generatedComponent();
  }
}
