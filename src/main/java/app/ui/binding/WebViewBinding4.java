/*
 * Binds a ConstraintLayout-rooted page to its UrlCheckWebView and toolbar, throwing a
 * NullPointerException that names the first id whose view is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsToolbar;
import at.talrerix.ts.views.custom.web.UrlCheckWebView;

public final class WebViewBinding4 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final UrlCheckWebView webView;

  @NonNull public final TsToolbar toolbar;

  private WebViewBinding4(
      @NonNull ConstraintLayout rootView,
      @NonNull UrlCheckWebView webView,
      @NonNull TsToolbar toolbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull
  public static WebViewBinding4 bind(@NonNull View view) {
    int id;
    // A labeled block stands in for nested ifs: break missingId jumps past the return to the throw
    // with id still set to the failed lookup. The label and the String local below share a name,
    // which Java allows because labels and variables live in separate namespaces.
    missingId:
    {
      id = ResourceIds.webView;
      UrlCheckWebView webView = (UrlCheckWebView) ViewBindings.findChildViewById(view, id);
      if (webView == null) break missingId;
      id = ResourceIds.toolbar;
      TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) break missingId;
      return new WebViewBinding4((ConstraintLayout) view, webView, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
