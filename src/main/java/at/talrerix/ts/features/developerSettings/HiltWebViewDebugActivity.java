/*
 * Base class that injects WebViewDebugActivity through Hilt's activity component. The constructor
 * registers a context-available listener that runs inject, which casts the lazily built component
 * to WebViewDebugActivityInjector and injects once. After super.onCreate, the activity fetches its
 * saved-state holder from the component manager when the application is a
 * GeneratedComponentManager, and onDestroy clears that holder. The default ViewModel factory is a
 * Hilt one delegating to the superclass factory.
 */
package at.talrerix.ts.features.developerSettings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWebViewDebugActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so readers outside the lock see a fully built manager. It is shared by inject,
   * generatedComponent and initSavedStateComponent.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder activityRetainedHolder;

  private boolean injected = false;

  HiltWebViewDebugActivity() {
    super();
    // Defer injection till the first moment a context is available for us.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The injected flag makes any repeated callback a no-op, so fields are set once per
        // activity instance.
        inject();
      }
    });
  }

  private void initSavedStateComponent() {
    // Skipped when the application is not a GeneratedComponentManager; activityRetainedHolder then stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      activityRetainedHolder = componentManager().getSavedStateHandleHolder();
      if (activityRetainedHolder.isInvalid()) {
        // Extras are filled only when the holder reports itself invalid; a valid holder keeps what
        // it already has.
        activityRetainedHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Double-checked locking so the component manager is created only once.
  public final ActivityComponentManager componentManager() {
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
   * Creates the {@code ComponentManager} for this class. Subclasses may override it.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Because the flag flips before the injector call, a failure is not retried by a later
      // callback. The casts need WebViewDebugActivityInjector and WebViewDebugActivity as the real
      // types.
      injected = true;
      ((WebViewDebugActivityInjector) generatedComponent()).inject((WebViewDebugActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing happens after super.onDestroy and only if onCreate obtained a holder.
    if (activityRetainedHolder != null) {
      activityRetainedHolder.clear();
    }
  }
}
