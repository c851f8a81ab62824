/*
 * Base for a plain View that receives its dependencies from Hilt in its constructors. Each
 * constructor calls inject(), which runs only once per instance: it casts the generated component
 * to VehiclesView_GeneratedInjector and passes itself as a VehiclesView. componentManager()
 * creates the ViewComponentManager behind generatedComponent() lazily and reuses it afterwards.
 */
package at.talrerix.ts.views.custom.vehicle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltVehiclesView extends View implements GeneratedComponentManager<Object> {
  /** The cached {@link ViewComponentManager} instance. */
  private ViewComponentManager componentManager;
  private boolean injected;

  HiltVehiclesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }
/**
   * Provides the cached {@link ViewComponentManager} instance, creating it on first use.
   */
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Creates an instance of {@link ViewComponentManager}.
   *
   * @see #componentManager()
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag is set before the injector call, so a nested or repeated inject() returns at once.
    if (!injected) {
      injected = true;
      ((VehiclesView_GeneratedInjector) generatedComponent()).injectVehiclesView(UnsafeCasts.<VehiclesView>unsafeCast(this));
    }
  }

  HiltVehiclesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
