package at.talrerix.ticketing;

import android.app.Application;

public abstract class BaseApplication extends Application implements j6.b_2 {

  private boolean injected = false;
  /**
   * The component is built only when generatedComponent() is first called. The builder receives
   * this application.
   */
  private final g6.d_2 componentManager =
      new g6.d_2(new g6.f_2() {
        @Override
        public Object get() {
          return DaggerAppComponent
          .builder()
          .applicationContextModule(new h6.a_2(BaseApplication.this))
          .build();
        }
      });

  public final g6.d_2 componentManager() {
    return componentManager;
  }

  /** This method is invoked in {@link #onCreate()} before calling {@code super.onCreate()} and only once ever. */
  protected void injectOnce() {
    // The flag makes a second call a no-op, so fields are never re-assigned.
    if (injected) {
      return;
    }
    injected = true;
    ((AppInjector) generatedComponent()).inject((App) j6.d_2.a(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate, so they are already set once the platform
    // callbacks run.
    injectOnce();
    super.onCreate();
  }
}
