/*
 * Base AppBarLayout that injects its subclass from the view's Hilt component as soon as it is
 * constructed. Both constructors call inject(). inject() looks up the component through a lazily
 * created ViewComponentManager and hands this view, cast to TsToolbar, to the component's
 * TsToolbarInjector method.
 */
package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableAppBarLayout extends AppBarLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableAppBarLayout(Context context, AttributeSet attrs) {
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
    // that is not a TsToolbar fails the checked cast with ClassCastException.
    if (!injected) {
      injected = true;
      ((TsToolbarInjector) generatedComponent()).inject((TsToolbar) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableAppBarLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
