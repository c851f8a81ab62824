package at.talrerix.ts.features.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.g0_2;

import j6.d_2;

/**
 * Base for SplashActivity. It injects the activity once through SplashActivityInjector and holds a
 * retained holder between onCreate and onDestroy.
 */
public abstract class SplashBaseActivity extends androidx.appcompat.app.c_2 implements j6.b_2 {
  private volatile g6.a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null when the application is not a j6.b_2, because attachRetainedComponent then skips
   * it.
   */
  private g6.h_2 retainedHolder;

  private boolean injected = false;

  SplashBaseActivity() {
    // Registered in the constructor, so the listener is in place before any lifecycle callback can
    // fire.
    registerInjectionListener();
  }

  /**
   * Registers a listener that injects this activity when it is called with a context.
   */
  private void registerInjectionListener() {
    Q(new f.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void attachRetainedComponent() {
    // Only done when the application itself provides generated components.
    if (getApplication() instanceof j6.b_2) {
      retainedHolder = getComponentManager().b();
      // c receives m() only when b() is true. Otherwise the holder is kept but left unchanged.
      if (retainedHolder.b()) {
        retainedHolder.c(m());
      }
    }
  }

  @Override
  public g0_2.c_2 l() {
    return f6.a_2.a(this,
            super.l());
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final g6.a_2 getComponentManager() {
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
   * Creates the component manager for this activity.
   */
  protected g6.a_2 createComponentManager() {
    return new g6.a_2(this);
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }


  protected void injectActivity() {
    if (!injected) {
      // Flag first, so the listener firing again does not inject twice.
      injected = true;
      ((SplashActivityInjector) generatedComponent())
              .injectActivity(d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the component manager is first requested once the activity is
    // created.
    attachRetainedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a j6.b_2. The check keeps onDestroy from failing in that
    // case.
    if (retainedHolder != null) {
      retainedHolder.a();
    }
  }
}
