package at.talrerix.ts.views.custom.himinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Injection runs in the constructor before subclass field initializers, so fields filled by it
 * must carry no initial value.
 */
public abstract class InjectableHimInfoLayout extends LinearLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableHimInfoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final i_2 getComponentManager() {
    // Built once, then reused.
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // Guard keeps injection to one run per instance.
    if (!injected) {
      injected = true;
      ((InfoCardHimViewInjector) generatedComponent()).inject((InfoCardHimView) d_2.a(this));
    }
  }


  InjectableHimInfoLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
