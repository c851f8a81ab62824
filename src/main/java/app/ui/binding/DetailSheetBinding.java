/*
 * Provides typed references into a detail sheet layout: a LinearLayout root with an image, a close
 * button, four text views for title, subtitle, time and price, two ConstraintLayouts and a
 * NestedScrollView. inflate creates the layout and passes its root to bind. bind checks all nine
 * children by id in field order and throws a NullPointerException naming the first one missing.
 * The header and footer fields come from the ids sheetContainer and sheetLayout, so their field
 * names do not match those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class DetailSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TsImageButton closeButton;

  @NonNull
  public final TsTextView titleView;

  @NonNull
  public final TsTextView subtitleView;

  @NonNull
  public final TsTextView timeView;

  @NonNull
  public final TsTextView priceView;

  /**
   * Resolved from sheetContainer, which must be a ConstraintLayout in this layout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Resolved from sheetLayout.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter order matches the lookup order in bind, from the image down to the scroll view.
   */
  private DetailSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TsImageButton closeButton, @NonNull TsTextView titleView,
      @NonNull TsTextView subtitleView, @NonNull TsTextView timeView, @NonNull TsTextView priceView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.priceView = priceView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the inflated root; the manual addView follows
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.detailSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Nine lookups share one id variable, and whichever returns null first ends the block. For
    // example, a layout lacking both the price and the scroll view reports only sheetPrice.
    missingId: {
      id = ResourceIds.sheetImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.sheetCloseButton;
      TsImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.sheetTitle;
      TsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.sheetSubtitle;
      TsTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.sheetTime;
      TsTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ResourceIds.sheetPrice;
      TsTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // A child with this id that is not a ConstraintLayout fails with ClassCastException at this
      // assignment, not with the missing-view error. ScrollPanelBinding reads the same id as a
      // LinearLayout in its own layout.
      id = ResourceIds.sheetContainer;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.sheetLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.sheetScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all nine children were found.
      return new DetailSheetBinding((LinearLayout) rootView, imageView, closeButton, titleView,
          subtitleView, timeView, priceView, headerLayout, footerLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
