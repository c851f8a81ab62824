/*
 * Injects the onboarding activity's members as soon as it gets a context, and ties it to a
 * retained state holder. The constructor registers a listener that calls inject. inject fetches
 * the component that componentManager builds once under a lock. onCreate then sets up the retained
 * holder, and onDestroy clears it.
 */
package at.talrerix.ts.features.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class OnboardingActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();
  private volatile ActivityComponentManager componentManager;
  /**
   * Guards inject, so the listener and any direct call inject at most once.
   */
  private boolean injected = false;
  private SavedStateHandleHolder retainedHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in the one DefaultViewModelFactories builds for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked lazy creation
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void registerContextCallback() {
    // Inject as soon as a context is available
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        OnboardingActivityBase.this.inject();
      }
    });
  }

  /**
   * The holder is set only when the application is a GeneratedComponentManager. Otherwise it stays null,
   * and onDestroy skips clearing.
   */
  private void setupRetainedComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      this.retainedHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets this activity's default view-model creation extras; a valid
      // holder keeps what it has.
      if (this.retainedHolder.isInvalid()) {
        this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, by which point the context listener has already injected.
    setupRetainedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder activityRetainedHolder = this.retainedHolder;
    if (activityRetainedHolder != null) {
      activityRetainedHolder.clear();
    }
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the injector call, so a failure inside it is not retried. The cast
      // needs the instance to be an OnboardingActivity.
      this.injected = true;
      ((OnboardingActivityInjector) generatedComponent()).inject((OnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Package-private, so only this package can extend it. Registering in the constructor puts the
   * listener in place before any context exists.
   */
  OnboardingActivityBase() {
    registerContextCallback();
  }
}
