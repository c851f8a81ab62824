/*
 * Fragment base that puts a FragmentComponentManager wrapper around the fragment's context,
 * injects the fragment's members once and wraps its default ViewModel factory. Attach caches the
 * wrapper through initContext, then injectOnce casts the generated component to
 * SjAccountActivationFragmentInjector and injects this object as SjAccountActivationFragment. The
 * manager behind generatedComponent is created lazily and only once. getContext and
 * onGetLayoutInflater both return wrapped contexts.
 */
package at.talrerix.ts.features.smartJourney.subscription;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The constructors are package-private, so subclasses must live in this package, and only an
 * SjAccountActivationFragment survives the cast in injectOnce.
 */
public abstract class AccountActivationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Derived once from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
   * returns the wrapper even after the parent context becomes null.
   */
  private boolean contextFixEnabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Null until a wrapper exists; with contextFixEnabled set, the cached wrapper is returned even
    // after super.getContext() turns null.
    if (super.getContext() == null && !contextFixEnabled) {
      // No wrapper is built here when there is no parent context to wrap and the flag is false.
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs only on the first call, so this value describes the context present at that first
      // call.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // First attach: wrapper null, check passes; a later attach to another activity throws before
    // anything is injected.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check inside the lock ensures createComponentManager runs at most once even
        // under concurrent calls.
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

  @Override
  public final Object generatedComponent() {
    // The returned object is cast to the injector interface in injectOnce.
    return getComponentManager().generatedComponent();
  }

  // Members are injected only on the first attach.
  protected void injectOnce() {
    if (!injected) {
      // Marked injected before inject, so the two onAttach overloads cannot inject twice.
      injected = true;
      ((SjAccountActivationFragmentInjector) generatedComponent()).inject(((SjAccountActivationFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  AccountActivationFragmentBase() {
  }

  /**
   * The layout id goes to the Fragment constructor, which inflates that layout as the fragment's
   * default view.
   */
  AccountActivationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
