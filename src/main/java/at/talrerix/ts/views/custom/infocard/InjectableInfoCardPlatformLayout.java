/*
 * Base ConstraintLayout that injects its InfoCardPlatformView subclass from the view's Hilt
 * component during construction. generatedComponent delegates to a ViewComponentManager that
 * getComponentManager builds once and caches. inject() casts the component to
 * InfoCardPlatformViewInjector and passes this view in.
 */
package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableInfoCardPlatformLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  /**
   * Injection happens in this constructor, before any subclass field initializers run. An injected
   * field given an initializer in the subclass would therefore be overwritten after injection.
   */
  InjectableInfoCardPlatformLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((InfoCardPlatformViewInjector) generatedComponent()).inject((InfoCardPlatformView) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableInfoCardPlatformLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
