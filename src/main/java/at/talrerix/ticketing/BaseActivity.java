/*
 * Base activity that injects the concrete activity through the component attached to the
 * application. The constructor registers a context-available listener that injects once. The
 * component manager is created lazily and shared under a lock. After super.onCreate the retained
 * SavedStateHandleHolder is fetched, and onDestroy clears it.
 */
package at.talrerix.ticketing;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  
  private SavedStateHandleHolder activityRetainedHolder;
  private volatile ActivityComponentManager activityComponentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  private void registerInjectionCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
      if (getApplication() instanceof GeneratedComponentManagerHolder) {
        {
          // This is skipped when the application does not implement GeneratedComponentManagerHolder. activityRetainedHolder
          // then stays null.
          this.activityRetainedHolder = getActivityComponent().getSavedStateHandleHolder();;
          if (this.activityRetainedHolder.isInvalid()) this.activityRetainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
      }
  }

  /**
   * Double-checked locking: the volatile field lets the common path skip the lock, and the recheck
   * inside it keeps two threads from building two managers.
   */
  public final ActivityComponentManager getActivityComponent() {
    if (this.activityComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.activityComponentManager == null) {
          this.activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return this.activityComponentManager;
  }

  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects this activity once, when its context becomes available.
  protected void injectActivity() {
    if (injected) {
      return;
    }
    // Marked before injecting, so a repeated callback returns early even if the injection below
    // threw; the cast below requires the runtime class to be MainActivity.
    injected = true;
    ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
  }

  /**
   * Wraps the superclass factory in Hilt's activity factory, which falls back to the wrapped one
   * for ViewModels it does not create.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }

  BaseActivity() {
    super();
    registerInjectionCallback();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponent().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle bundle) {
     super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.activityRetainedHolder != null) {
      this.activityRetainedHolder.clear();
    }
  }
}
