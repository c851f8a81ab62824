/*
 * Base ConstraintLayout that injects its InfoCardTimeView subclass from the view's Hilt component
 * while it is constructed. Both constructors call inject(). inject() obtains the component through
 * a ViewComponentManager created on first use and hands this view to InfoCardTimeViewInjector.
 */
package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableInfoCardTimeLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableInfoCardTimeLayout(Context context, AttributeSet attrs) {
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

  /**
   * Protected so a subclass can return its own manager. It is first called from inject() inside
   * the constructor, so an override must not rely on subclass fields, which are not yet
   * initialized.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((InfoCardTimeViewInjector) generatedComponent()).inject((InfoCardTimeView) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableInfoCardTimeLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
