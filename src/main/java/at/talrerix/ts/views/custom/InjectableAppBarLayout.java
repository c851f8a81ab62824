package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

public abstract class InjectableAppBarLayout extends AppBarLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  /**
   * Runs injection during construction, so a subclass field set by it is overwritten if it
   * declares its own initial value.
   */
  InjectableAppBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final i_2 getComponentManager() {
    // Created once on the first call.
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // Repeat calls skip injection.
    if (!injected) {
      injected = true;
      ((TsToolbarInjector) generatedComponent()).inject((TsToolbar) d_2.a(this));
    }
  }


  InjectableAppBarLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
