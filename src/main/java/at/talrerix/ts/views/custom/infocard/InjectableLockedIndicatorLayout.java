package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Injects while constructing, ahead of subclass field initializers; any injected subclass field
 * must lack an initial value or it gets overwritten.
 */
public abstract class InjectableLockedIndicatorLayout extends ConstraintLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableLockedIndicatorLayout(Context context, AttributeSet attrs) {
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
    // The flag ensures injection happens at most once.
    if (!injected) {
      injected = true;
      ((InfocardLockedIndicatorInjector) generatedComponent()).inject((InfocardLockedIndicator) d_2.a(this));
    }
  }


  InjectableLockedIndicatorLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
