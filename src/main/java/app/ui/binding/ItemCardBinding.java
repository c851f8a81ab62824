/*
 * Wraps an item layout whose root is a ConstraintLayout. bind takes the inflated root, uses it
 * directly as layoutItem, and finds six children by id, stopping at the first one missing and
 * throwing a NullPointerException that names it. When all are found, it returns a binding that
 * holds them together with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ts.views.custom.TsTextView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root view into this field and casts it again for
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ImageView iconItem;

  @NonNull
  public final TsTextView labelSoon;

  @NonNull
  public final TsTextView labelItem;

  @NonNull
  public final ImageView pushImage;

  @NonNull
  public final TsTextView titleView;

  @NonNull
  public final TsTextView subtitleView;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutItem,
      @NonNull ImageView iconItem, @NonNull TsTextView labelSoon, @NonNull TsTextView labelItem,
      @NonNull ImageView pushImage, @NonNull TsTextView titleView,
      @NonNull TsTextView subtitleView) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.iconItem = iconItem;
    this.labelSoon = labelSoon;
    this.labelItem = labelItem;
    this.pushImage = pushImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View view) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The root itself fills layoutItem instead of an id lookup, so it can never be the missing
      // view. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // child is searched.
      ConstraintLayout layoutItem = (ConstraintLayout) view;

      id = at.talrerix.ticketing.ResourceIds.iconItem;
      ImageView iconItem = ViewBindings.findChildViewById(view, id);
      if (iconItem == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.labelSoon;
      TsTextView labelSoon = ViewBindings.findChildViewById(view, id);
      if (labelSoon == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.labelItem;
      TsTextView labelItem = ViewBindings.findChildViewById(view, id);
      if (labelItem == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.pushImage;
      ImageView pushImage = ViewBindings.findChildViewById(view, id);
      if (pushImage == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.titleView;
      TsTextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.subtitleView;
      TsTextView subtitleView = ViewBindings.findChildViewById(view, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) view, layoutItem, iconItem, labelSoon,
          labelItem, pushImage, titleView, subtitleView);
    }
    // id names the last lookup tried. For example, if iconItem, labelSoon and labelItem were found
    // but pushImage was not, it is ResourceIds.pushImage.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
