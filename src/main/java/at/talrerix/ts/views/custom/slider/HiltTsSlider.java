/*
 * Base for a ConstraintLayout that injects its own dependencies through Hilt while it is being
 * constructed. Both constructors call inject(), which casts the generated component to
 * TsSlider_GeneratedInjector and passes itself, cast to TsSlider, to injectTsSlider. The component
 * comes from a ViewComponentManager that componentManager() builds on first use and then caches.
 */
package at.talrerix.ts.views.custom.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTsSlider extends ConstraintLayout implements GeneratedComponentManager<Object> {
  /** The cached {@link ViewComponentManager} instance. */
  private ViewComponentManager componentManager;
  /**
   * Set before injection runs, so any later inject() call does nothing.
   */
  private boolean injected;

  HiltTsSlider(Context context, AttributeSet attrs) {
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
    // componentManager() calls this at most once per view, because it caches the result.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TsSlider_GeneratedInjector) generatedComponent()).injectTsSlider(UnsafeCasts.<TsSlider>unsafeCast(this));
    }
  }

  HiltTsSlider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }
}
