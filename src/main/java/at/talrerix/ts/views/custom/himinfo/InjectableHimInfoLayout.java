/*
 * Base LinearLayout that injects its InfoCardHimView subclass from the view's Hilt component while
 * it is being constructed. Both constructors call inject(). inject() fetches the component through
 * a ViewComponentManager created on first access and passes this view to InfoCardHimViewInjector.
 */
package at.talrerix.ts.views.custom.himinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableHimInfoLayout extends LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableHimInfoLayout(Context context, AttributeSet attrs) {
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
    // The flag is set before the call, so injection runs at most once per instance. A subclass
    // that is not an InfoCardHimView fails the checked cast with ClassCastException.
    if (!injected) {
      injected = true;
      ((InfoCardHimViewInjector) generatedComponent()).inject((InfoCardHimView) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableHimInfoLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
