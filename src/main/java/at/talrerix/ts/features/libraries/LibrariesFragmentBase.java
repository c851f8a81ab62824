/*
 * Base class that connects a LibrariesFragment to its Dagger component. When the fragment
 * attaches, initializeContext wraps the host context once via FragmentComponentManager, and inject
 * then creates the component manager lazily and injects members once. getContext and
 * onGetLayoutInflater hand out the wrapper, and getDefaultViewModelProviderFactory routes
 * ViewModel creation through the same component. All of this rests on four pieces of per-instance
 * state: the wrapper, the check flag, the manager and the injected flag.
 */
package at.talrerix.ts.features.libraries;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class LibrariesFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first initialization and kept afterwards; getContext returns it and
   * onAttach(Activity) checks its activity.
   */
  private ContextWrapper componentContext;

  /**
   * True when FragmentGetContextFix says the fix is disabled; getContext then returns the wrapper
   * even with no base context.
   */
  private boolean contextChecked;

  /**
   * Volatile so the unlocked null check in componentManager sees a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards only the one-time creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Never reset, so later attaches skip injection.
   */
  private boolean injected = false;

  LibrariesFragmentBase() {
  }

  /**
   * Only the first call has any effect; it reads super.getContext(), which is set because the
   * attach callbacks call super.onAttach first.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, with contextChecked false, this returns null; once attached, the
    // wrapper is returned, and with contextChecked true it keeps being returned after the base
    // context goes away.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The returned inflater is a clone using the FragmentComponentManager.c context, not super's.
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
      // Set before the call, so an injection that throws is not retried on reattach.
      injected = true;
      ((LibrariesFragmentComponent) generatedComponent()).inject((LibrariesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // First attach: null, so the check passes. Later attach: the saved wrapper's activity must
    // equal the new activity, or the check fails with the message below.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No same-activity check in this overload; it only ensures the wrapper and the one-time
    // injection.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * Passes the layout resource id on to Fragment.
   */
  LibrariesFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also creates the manager through componentManager().
    return componentManager().generatedComponent();
  }
}
