/*
 * Base class that injects AndroidComponentsFragment through Hilt's fragment component. Attaching
 * wraps the host context once, then casts the lazily built component to
 * AndroidComponentsFragmentInjector and injects the fragment a single time. getContext and the
 * layout inflater both hand out context wrappers tied to this fragment. One component manager,
 * built under a lock, backs generatedComponent and inject, and the default ViewModel factory is a
 * Hilt one delegating to the superclass factory.
 */
package at.talrerix.ts.features.developerSettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAndroidComponentsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  /**
   * A private lock object, so outside code synchronizing on the fragment cannot block or
   * interleave with component creation.
   */
  private final Object componentLock = new Object();

  /**
   * Stays null until the first initializeContext call and is never reset, which is what onAttach
   * relies on to compare a later host with the first.
   */
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  HiltAndroidComponentsFragment() {
  }

  // Wraps the fragment's context once, on first use.
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the wrapped context instead of the plain one.
  @Override
  public Context getContext() {
    // Before any attach, contextInjected is still false, so with no base context this returns null
    // like a plain Fragment. If the flag came back true, a detached fragment keeps returning the
    // old wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  // Bases the default layout inflater on this fragment's wrapped context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  // Double-checked locking so the component manager is created only once.
  public final FragmentComponentManager componentManager() {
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
   * Creates the {@code FragmentComponentManager} for this class. Subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Set before the call, so both onAttach methods calling this inject only once, even if the first
    // attempt throws.
    if (!injected) {
      injected = true;
      ((AndroidComponentsFragmentInjector) generatedComponent()).inject((AndroidComponentsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach passes because wrappedContext is null. A later attach must name the same
    // activity as the kept wrapper, or checkState throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  HiltAndroidComponentsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
