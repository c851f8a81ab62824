/*
 * Hooks a fragment into Hilt so its dependencies are injected when it attaches. On attach,
 * initContextWrapper builds a context wrapper bound to the fragment once. Then injectFragment asks
 * the lazily built component for a SplashFragmentInjector and injects the fragment a single time.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the view-model factory is
 * wrapped too, so code using them reaches the fragment's component.
 */
package at.talrerix.ts.features.splash;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashBaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Wrapper around the host context. It is null until initContextWrapper first runs, and this
   * class never replaces it after that.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Copied from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
   * returning the wrapper without a host context.
   */
  private boolean hasBaseContext;

  SplashBaseFragment() {}

  SplashBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Called from onAttach and getContext. The null check makes every call after the first a no-op.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null result happens only while no wrapper exists. After that the cached wrapper is
    // returned even if super.getContext() turns null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Each call wraps the inflater itself in a new component wrapper and clones the inflater onto
   * it, so views inflated by the fragment see its component. componentContext is not touched.
   */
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
   * The flag is set before injecting, so repeat calls from both onAttach overloads inject only
   * once, and a failed injection is not retried.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((SplashFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    initContextWrapper();
    injectFragment();
  }

}
