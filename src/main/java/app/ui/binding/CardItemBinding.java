/*
 * Wraps an already inflated card item view and keeps typed references to its nine required
 * children, so callers look each one up only once. Instances come only from bind, which searches
 * for each child by id in a fixed order. bind stops at the first child that is absent, turns that
 * id into a resource name and throws NullPointerException with it. The caller must inflate the
 * card before calling bind, and getRoot returns the root that was passed in, typed as
 * ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ts.views.custom.TsTextView;

import at.talrerix.ticketing.ResourceIds;

/**
 * Every public field is final and set only in the private constructor, so once bind returns, all
 * ten references (root plus nine children) are non-null and never change.
 */
public final class CardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TsTextView subtitleText;

  @NonNull
  public final TsTextView detailText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TsTextView footerText;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull View divider, @NonNull ImageView badgeImage, @NonNull TsTextView titleText,
      @NonNull Space spacer, @NonNull TsTextView subtitleText, @NonNull TsTextView detailText,
      @NonNull CardView cardView, @NonNull TsTextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.cardView = cardView;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView holds children with all nine ids, each of the class its cast names. A
   * child with the right id but the wrong class throws ClassCastException at its cast, before its
   * null check runs.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = ResourceIds.cardItemIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.cardItemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.cardItemBadge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.cardItemTitle;
      TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardItemSpacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.cardItemSubtitle;
      TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardItemDetail;
      TsTextView detailText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.cardItemCard;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.cardItemFooter;
      TsTextView footerText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error.
      return new CardItemBinding((ConstraintLayout) rootView, iconImage, divider, badgeImage,
          titleText, spacer, subtitleText, detailText, cardView, footerText);
    }
    // Reached only through a break, with id holding the first id that was not found. For example,
    // if the icon and the title are both absent, id still holds the icon id, so only the icon is
    // named. The name comes back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
