/*
 * Base class that connects a HomeFragment to its Dagger component. An attach callback first builds
 * a context wrapper from the host context through FragmentComponentManager, then inject gets the
 * lazily built component and runs member injection once. getContext and onGetLayoutInflater expose
 * that wrapper rather than the plain host context, and the default ViewModel factory goes through
 * the component as well. Per-instance state is kept in the wrapper, the check flag, the manager
 * and the injected flag.
 */
package at.talrerix.ts.features.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by initializeContext and never cleared; returned by getContext and checked by
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * True when FragmentGetContextFix reports the fix disabled, read once in initializeContext; it
   * lets getContext keep returning the wrapper after the base context is gone.
   */
  private boolean contextChecked;

  /**
   * Volatile so the null check outside the lock in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Used only to guard the creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Marks that injection has happened; stays true for the lifetime of the instance.
   */
  private boolean injected = false;

  HomeFragmentBase() {
  }

  /**
   * No-op once the wrapper exists, so reattaching keeps the first wrapper and flag.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Two cases: with no base context and contextChecked false it returns null; otherwise the
   * wrapper is built if needed and returned, even with no base context when contextChecked is
   * true.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Returns a clone tied to the FragmentComponentManager.c context instead of super's inflater.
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
      // Flag goes up before the call, so a thrown injection is not retried on reattach.
      injected = true;
      ((HomeFragmentComponent) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null on first attach, which passes the check; on a later attach the stored wrapper's
    // activity must be the same activity, or the check fails with the message below.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity comparison here; only wrapper setup and the one-time injection.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  /**
   * Hands the layout resource id to the Fragment constructor.
   */
  HomeFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first call creates the manager.
    return componentManager().generatedComponent();
  }
}
