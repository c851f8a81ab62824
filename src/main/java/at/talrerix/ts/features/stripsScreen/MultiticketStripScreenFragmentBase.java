/*
 * Prepares a fragment for Hilt injection before it is used. When it attaches, the host context is
 * wrapped once and stored. The component is created on first request under a lock and cast to
 * MultiticketStripScreenFragmentInjector to inject the fragment at most once per instance.
 * getContext, the layout inflater and the default view-model factory are all routed through
 * wrappers tied to this fragment.
 */
package at.talrerix.ts.features.stripsScreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MultiticketStripScreenFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectFragment. Once true it stays true in this class, so later attaches skip
   * injection.
   */
  private boolean injected = false;

  private boolean hasBaseContext;

  MultiticketStripScreenFragmentBase() {}

  MultiticketStripScreenFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built only while componentContext is null. onAttach reaches it after super.onAttach, and
   * getContext reaches it only once a host context or hasBaseContext allows.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only until a wrapper exists. From then on the cached wrapper is returned
    // whatever super.getContext() gives.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * A new wrapper is made around the inflater on every call rather than reusing componentContext.
   * The clone is what inflates the fragment's views.
   */
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the stock factory in one built for this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * injected flips before the call. Because onAttach(Context) can reach onAttach(Activity) through
   * super, this flag keeps injection to one run.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MultiticketStripScreenFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Repeats the steps of onAttach(Activity). If that overload already ran via super.onAttach,
    // both calls here return without work.
    initContextWrapper();
    injectFragment();
  }

}
