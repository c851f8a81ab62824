/*
 * Base for a WebView whose dependencies are injected by Hilt while it is being built. Each of the
 * five constructors runs super and then inject(), which casts the generated component to
 * UrlCheckWebView_GeneratedInjector and passes itself along as an UrlCheckWebView.
 * componentManager() creates the ViewComponentManager that supplies the component the first time
 * it is needed and returns the cached one afterwards.
 */
package at.talrerix.ts.views.custom.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UrlCheckWebView extends WebView implements GeneratedComponentManager<Object> {
  /** The cached {@link ViewComponentManager} instance. */
  private ViewComponentManager componentManager;
  /**
   * Set before the injector is called, which makes every later inject() call a no-op.
   */
  private boolean injected;

  Hilt_UrlCheckWebView(Context context) {
    super(context);
    inject();
  }
/**
   * Provides the cached {@link ViewComponentManager} instance, creating it on first use.
   */
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Creates an instance of {@link ViewComponentManager}.
   *
   * @see #componentManager()
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  Hilt_UrlCheckWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_UrlCheckWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  /**
   * Lint annotation for API 21, the level that added the WebView constructor that takes
   * defStyleRes.
   */
  @TargetApi(21)
  Hilt_UrlCheckWebView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  /**
   * The constructor that takes privateBrowsing goes through the same injection step as the others.
   */
  Hilt_UrlCheckWebView(Context context, AttributeSet attrs, int defStyleAttr,
      boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UrlCheckWebView_GeneratedInjector) generatedComponent()).injectUrlCheckWebView(UnsafeCasts.<UrlCheckWebView>unsafeCast(this));
    }
  }
}
