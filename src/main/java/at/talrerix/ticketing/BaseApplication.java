/*
 * Base application that owns the app-wide component and injects itself into it before the rest of
 * startup. The manager calls the supplier to build the component from an ApplicationContextModule
 * wrapping this application; generatedComponent returns that component, and injectOnce uses it as
 * an AppInjector.
 */
package at.talrerix.ticketing;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent
          .builder()
          .applicationModule(new ApplicationContextModule(BaseApplication.this))
          .build();
        }
      });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /** This method is invoked in {@link #onCreate()} before calling {@code super.onCreate()} and only once ever. */
  protected void injectOnce() {
    if (injected) {
      return;
    }
    injected = true;
    ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting first means the injected App fields are already set by the time this method
    // returns to a subclass's onCreate.
    injectOnce();
    super.onCreate();
  }
}
