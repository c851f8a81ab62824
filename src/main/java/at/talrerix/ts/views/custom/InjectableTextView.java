package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

import g6.i_2;
import j6.b_2;
import j6.d_2;

public abstract class InjectableTextView extends MaterialTextView implements b_2 {
  private i_2 component;

  private boolean injected;

  /**
   * Injects in the constructor, ahead of subclass field initializers, so fields filled by
   * injection must not declare initial values.
   */
  InjectableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final i_2 getComponentManager() {
    // Lazily built on first call, then reused.
    if (component == null) {
      component = createComponentManager();
    }
    return component;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // The flag makes repeated inject calls no-ops.
    if (!injected) {
      injected = true;
      ((TsTextViewInjector) generatedComponent()).inject((TsTextView) d_2.a(this));
    }
  }


  InjectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
