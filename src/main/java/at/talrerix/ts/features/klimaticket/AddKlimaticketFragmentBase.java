/*
 * Base class that connects an AddKlimaticketFragment to its Dagger component. Each attach callback
 * wraps the host context once through FragmentComponentManager and then calls inject, which builds
 * the component manager on first use and runs member injection a single time. getContext and
 * onGetLayoutInflater use that wrapper, and the default ViewModel factory is wrapped so it
 * resolves through the same component. The wrapper, the check flag, the manager and the injected
 * flag are per-instance state shared by these callbacks.
 */
package at.talrerix.ts.features.klimaticket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddKlimaticketFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built once by initializeContext; the context getContext returns and onAttach(Activity)
   * compares against.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the FragmentGetContextFix result read at first initialization; when true, getContext no
   * longer returns null after the base context is gone.
   */
  private boolean contextChecked;

  /**
   * Volatile so the lock-free read in componentManager sees a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock object used only while creating componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Once true it stays true, so only the first attach injects.
   */
  private boolean injected = false;

  /**
   * Constructors are package-private, which limits subclassing to this package.
   */
  AddKlimaticketFragmentBase() {
  }

  /**
   * Does nothing after the first run; it reads super.getContext(), so the attach callbacks call it
   * only after super.onAttach.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null only before initialization with contextChecked false; after that the wrapper is
    // returned even if super.getContext() is null.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Callers always get a clone bound to the FragmentComponentManager.c context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Runs the member injection only on the first attach.
    if (!injected) {
      // Set before injecting, so if the injection call throws, a later attach does not try again.
      injected = true;
      ((AddKlimaticketComponent) generatedComponent()).inject((AddKlimaticketFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super's factory so ViewModels for this fragment come from the component-aware factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeContext. First attach: null, check passes. Later attach: the
    // stored wrapper's activity must equal the new activity, or the check fails with the message
    // below.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this one does no same-activity check.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * Forwards the layout resource id to the Fragment constructor.
   */
  AddKlimaticketFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Calls componentManager(), which creates the manager on first use.
    return componentManager().generatedComponent();
  }
}
