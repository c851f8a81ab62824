package at.talrerix.ts.features.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponent;
import dagger.hilt.internal.UnsafeCasts;
import managers.ActivityComponentManager;
import managers.ActivityRetainedHolder;

/**
 * Base for OnboardingActivity. It creates its component manager lazily, injects once, and clears a
 * retained holder when destroyed.
 */
public abstract class OnboardingActivityBase extends AppCompatActivity implements GeneratedComponent {
  private final Object componentLock = new Object();
  private volatile ActivityComponentManager componentManager;
  private boolean injected = false;
  private ActivityRetainedHolder retainedHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodels.ViewModelFactoryWrapper.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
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
    Q(new f.b_2() {
      @Override
      public void a(Context context) {
        OnboardingActivityBase.this.inject();
      }
    });
  }

  /**
   * The holder is set only when the application is a GeneratedComponent. Otherwise it stays null,
   * and onDestroy skips clearing.
   */
  private void setupRetainedComponent() {
    if (getApplication() instanceof GeneratedComponent) {
      this.retainedHolder = getComponentManager().getRetainedHolder();
      // Extras are passed only while the holder reports it still needs them.
      if (this.retainedHolder.needsExtras()) {
        this.retainedHolder.setExtras(m());
      }
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setupRetainedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Copied to a local so the null check and clear() act on the same reference.
    ActivityRetainedHolder activityRetainedHolder = this.retainedHolder;
    if (activityRetainedHolder != null) {
      activityRetainedHolder.clear();
    }
  }

  /**
   * The flag keeps a repeated context callback from injecting a second time.
   */
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((OnboardingActivityInjector) generatedComponent()).injectOnboardingActivity((OnboardingActivity) UnsafeCasts.cast(this));
    }
  }

  OnboardingActivityBase() {
    // Registered in the constructor so the callback is in place before the activity gets any
    // context.
    registerContextCallback();
  }
}
