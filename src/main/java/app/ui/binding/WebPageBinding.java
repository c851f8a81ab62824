/*
 * Binds a web page layout: a CoordinatorLayout root holding a web view, a ConstraintLayout content
 * area and an included section exposed as its own EditFormBinding. inflate creates the layout and
 * hands the root to bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first missing one, then binds the included section through
 * EditFormBinding.bind. The included section's views are reached through includedInfo rather than
 * through fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.web.TsWebView;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding built over the included child view, not the view itself.
   */
  @NonNull
  public final EditFormBinding includedInfo;

  @NonNull
  public final TsWebView webView;

  private WebPageBinding(@NonNull CoordinatorLayout rootView, @NonNull TsWebView webView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditFormBinding includedInfo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includedInfo = includedInfo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the value passed to bind; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress. A missing web view reports webView and skips the other two
    // lookups.
    missingId: {
      id = ResourceIds.webView;
      TsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.webContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.webIncludedInfo;
      // Found as a plain View because it is only handed to EditFormBinding.bind, which resolves
      // its inner views.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // Runs only after the included view was found. Anything EditFormBinding.bind throws is not
      // caught here, so it leaves this method without reaching the missing-view message below.
      EditFormBinding includedInfoBinding = EditFormBinding.bind(includedInfo);

      return new WebPageBinding((CoordinatorLayout) rootView, webView, contentLayout,
          includedInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
