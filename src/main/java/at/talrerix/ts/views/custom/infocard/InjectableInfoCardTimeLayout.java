package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Injection runs inside the constructor before subclass field initializers, so injected subclass
 * fields must not declare initial values or they are reset.
 */
public abstract class InjectableInfoCardTimeLayout extends ConstraintLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableInfoCardTimeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final i_2 getComponentManager() {
    // Lazily created on first call, then reused.
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // Repeated inject calls are skipped once the flag is set.
    if (!injected) {
      injected = true;
      ((InfoCardTimeViewInjector) generatedComponent()).inject((InfoCardTimeView) d_2.a(this));
    }
  }


  InjectableInfoCardTimeLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
