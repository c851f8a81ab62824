/*
 * Binds a ConstraintLayout root holding a toolbar and a web view. bind finds the toolbar first and
 * the web view second, and throws NullPointerException naming the first absent id. On success it
 * returns a binding whose getRoot is that root.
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

public final class WebToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsToolbar toolbar;

  @NonNull
  public final TsWebView webView;

  private WebToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TsToolbar toolbar,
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
   * Both ids come from ResourceIds and are the same ones WebToolbarPageBinding uses, so either
   * class can bind a view tree that holds these two children.
   */
  @NonNull
  public static WebToolbarBinding bind(@NonNull View rootView) {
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

      return new WebToolbarBinding((ConstraintLayout) rootView, toolbar, webView);
    }
    // If both children are absent, only the toolbar id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
