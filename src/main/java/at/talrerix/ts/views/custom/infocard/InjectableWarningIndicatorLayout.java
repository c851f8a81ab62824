package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Construction triggers injection before subclass field initializers run, so a field filled here
 * must declare no initial value.
 */
public abstract class InjectableWarningIndicatorLayout extends ConstraintLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableWarningIndicatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final i_2 getComponentManager() {
    // Created on first call and kept afterwards.
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // Setting the flag first makes later inject calls no-ops.
    if (!injected) {
      injected = true;
      ((InfocardWarningIndicatorInjector) generatedComponent()).inject((InfocardWarningIndicator) d_2.a(this));
    }
  }


  InjectableWarningIndicatorLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
