/*
 * Binds an info row layout to typed references for its title, divider, subtitle, value, icon and
 * trailing text. The binding can come from a view the caller already has, or from inflate, which
 * inflates the layout and then calls bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ts.views.custom.TsTextView;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view. bind stores the cast root here instead of looking up
   * a child, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TsTextView subtitleText;

  @NonNull
  public final TsTextView valueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TsTextView trailingText;

  private InfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TsTextView titleText,
      @NonNull View divider, @NonNull TsTextView subtitleText, @NonNull TsTextView valueText,
      @NonNull ImageView iconImage, @NonNull TsTextView trailingText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.trailingText = trailingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with false and then calling addView builds the same tree as attaching during
   * inflation, but the inflater then returns the inflated root rather than the parent. parent may
   * be null only when attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.infoRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.infoRowTitle;
      TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.infoRowDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.infoRowSubtitle;
      TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.infoRowValue;
      TsTextView valueText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.infoRowIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.infoRowTrailing;
      TsTextView trailingText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      return new InfoRowBinding((ConstraintLayout) rootView, contentLayout, titleText, divider,
          subtitleText, valueText, iconImage, trailingText);
    }
    // id holds the first id that was not found, in this order: title, divider, subtitle, value,
    // icon, trailing text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
