/*
 * Binds a ConstraintLayout root holding a toolbar and a web view into typed final fields. bind
 * looks up the toolbar and then the web view, and throws NullPointerException with the resource
 * name of the first one missing. getRoot returns the same root that was passed to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ts.views.custom.TsToolbar;
import at.talrerix.ts.views.custom.web.TsWebView;

import at.talrerix.ticketing.ResourceIds;

public final class WebToolbarPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsToolbar toolbar;

  @NonNull
  public final TsWebView webView;

  private WebToolbarPageBinding(@NonNull ConstraintLayout rootView, @NonNull TsToolbar toolbar,
      @NonNull TsWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the same two ids in the same order as WebToolbarBinding, so for the same view tree both
   * bindings reach the same children or fail on the same id.
   */
  @NonNull
  public static WebToolbarPageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = ResourceIds.toolbar;
      TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      TsWebView webView = (TsWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another class throws
      // ClassCastException here.
      return new WebToolbarPageBinding((ConstraintLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
