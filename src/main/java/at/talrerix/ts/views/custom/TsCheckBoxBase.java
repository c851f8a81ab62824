package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The constructor calls inject() right after super(), so the subclass constructor body already
 * sees the injected fields.
 */
public abstract class TsCheckBoxBase extends com.google.android.material.checkbox.MaterialCheckBox implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ViewComponentManager componentManager;

  // No initializer, so a value set while the super constructor runs is not reset.
  private boolean injected;

  /**
   * Returns the component manager of this view, creating it on first use.
   */
  public final ViewComponentManager getComponentManager() {
    // No lock here. The first call normally comes from inject() on the constructing thread.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  // Override this method for custom component managers.
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // The flag is set first, so a call made during the super constructor and the later explicit
    // call inject only once.
    if (!injected) {
      injected = true;
      ((TsCheckBoxInjector) generatedComponent()).inject(((TsCheckBox) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  TsCheckBoxBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
	}

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
