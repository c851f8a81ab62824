package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import g6.i_2;
import j6.b_2;
import j6.d_2;

/**
 * Injects during construction, before subclass field initializers run, so injected fields there
 * must declare no initial value.
 */
public abstract class InjectableTextInputLayout extends TextInputLayout implements b_2 {
  private i_2 component;

  private boolean injected;

  InjectableTextInputLayout(Context context, AttributeSet attrs) {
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
    // The flag limits injection to one run per instance.
    if (!injected) {
      injected = true;
      ((TsTextInputLayoutInjector) generatedComponent()).inject((TsTextInputLayout) d_2.a(this));
    }
  }


  InjectableTextInputLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
