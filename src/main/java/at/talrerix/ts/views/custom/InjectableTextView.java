/*
 * Base MaterialTextView whose constructors inject the TsTextView subclass from the view's Hilt
 * component. getComponentManager creates the ViewComponentManager once and caches it, and
 * generatedComponent delegates to it. inject() then casts that component to TsTextViewInjector and
 * passes itself in.
 */
package at.talrerix.ts.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableTextView extends MaterialTextView implements GeneratedComponentManager<Object> {
  private ViewComponentManager component;

  private boolean injected;

  InjectableTextView(Context context, AttributeSet attrs) {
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
    // The flag is set before injecting, so a second call, whether from a subclass or by re-entry,
    // does nothing. A subclass that is not a TsTextView fails the cast.
    if (!injected) {
      injected = true;
      ((TsTextViewInjector) generatedComponent()).inject((TsTextView) UnsafeCasts.unsafeCast(this));
    }
  }


  InjectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

}
