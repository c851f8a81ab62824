/*
 * Base ConstraintLayout that injects its InfocardLockedIndicator subclass from the view's Hilt
 * component during construction. getComponentManager creates the ViewComponentManager once and
 * caches it, and generatedComponent delegates to it. inject() casts the component to
 * InfocardLockedIndicatorInjector and passes itself in.
 */
package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableLockedIndicatorLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableLockedIndicatorLayout(Context context, AttributeSet attrs) {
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
    // The flag is set before injecting, so a later call from a subclass or by re-entry does
    // nothing. A subclass that is not an InfocardLockedIndicator fails the checked cast with
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((InfocardLockedIndicatorInjector) generatedComponent()).inject((InfocardLockedIndicator) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableLockedIndicatorLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
