/*
 * Base ConstraintLayout that injects its InfocardWarningIndicator subclass from the view's Hilt
 * component as soon as it is constructed. Both constructors call inject(). inject() looks up the
 * component through a lazily built ViewComponentManager and passes this view to
 * InfocardWarningIndicatorInjector.
 */
package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableWarningIndicatorLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  /**
   * Injection runs inside this constructor, before the subclass's field initializers. An
   * initializer on an injected subclass field would replace the injected value once this
   * constructor returns.
   */
  InjectableWarningIndicatorLayout(Context context, AttributeSet attrs) {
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
      ((InfocardWarningIndicatorInjector) generatedComponent()).inject((InfocardWarningIndicator) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableWarningIndicatorLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
