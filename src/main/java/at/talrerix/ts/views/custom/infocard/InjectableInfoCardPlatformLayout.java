package at.talrerix.ts.views.custom.infocard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Injects during construction, ahead of subclass field initializers; a subclass field filled by
 * injection must not declare its own initial value.
 */
public abstract class InjectableInfoCardPlatformLayout extends ConstraintLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableInfoCardPlatformLayout(Context context, AttributeSet attrs) {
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
    // The flag stops a second inject call from injecting again.
    if (!injected) {
      injected = true;
      ((InfoCardPlatformViewInjector) generatedComponent()).inject((InfoCardPlatformView) d_2.a(this));
    }
  }


  InjectableInfoCardPlatformLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
