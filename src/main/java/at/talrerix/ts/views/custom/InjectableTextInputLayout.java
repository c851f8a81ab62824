/*
 * Base TextInputLayout that gets its subclass's fields injected from the view's Hilt component
 * during construction. Each constructor ends with inject(). inject() obtains the component from a
 * ViewComponentManager built on first use and passes this view, cast to TsTextInputLayout, to
 * TsTextInputLayoutInjector.
 */
package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableTextInputLayout extends TextInputLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs inside the super-constructor chain, before a subclass's field initializers
    // run. An initializer on an injected field would therefore overwrite the injected value.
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
    if (!injected) {
      injected = true;
      ((TsTextInputLayoutInjector) generatedComponent()).inject((TsTextInputLayout) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableTextInputLayout(
          Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
