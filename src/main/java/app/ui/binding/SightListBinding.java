/*
 * Binds a NestedScrollView root and its fifteen required children by id with the same
 * find-or-throw sequence: bind checks each id in order, leaves the labelled block at the first
 * missing one and throws a NullPointerException naming that resource; otherwise it casts the root
 * and calls the private constructor. It shares two ids with SightDetailBinding: sightImage, read
 * here into the ImageView field logoImage, and sightValidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ViewIds;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.SightValidationView;
import at.talrerix.ts.views.custom.TsTextView;

public final class SightListBinding implements ViewBinding {
  /**
   * A NestedScrollView has at most one direct child, so all fifteen views are found inside that
   * child's subtree.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to ViewIds.sightImage, not to an id named after the field.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsTextView departureText;

  @NonNull
  public final TsTextView arrivalText;

  @NonNull
  public final TsTextView priceText;

  @NonNull
  public final ErrorLayoutView errorView;

  @NonNull
  public final TsTextView statusText;

  @NonNull
  public final ImageView routeImage;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TsTextView noteText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SightValidationView validationView;

  @NonNull
  public final TsTextView footerText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Called only from bind. Seven parameters are TsTextView and four are ImageView, so the
   * positional call must follow this order exactly; a swap would compile and bind the wrong views.
   */
  private SightListBinding(@NonNull NestedScrollView rootView, @NonNull ImageView logoImage,
      @NonNull TsTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TsTextView departureText, @NonNull TsTextView arrivalText,
      @NonNull TsTextView priceText, @NonNull ErrorLayoutView errorView,
      @NonNull TsTextView statusText, @NonNull ImageView routeImage, @NonNull ImageView mapImage,
      @NonNull TsTextView noteText, @NonNull ProgressBar progressBar,
      @NonNull SightValidationView validationView, @NonNull TsTextView footerText,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.priceText = priceText;
    this.errorView = errorView;
    this.statusText = statusText;
    this.routeImage = routeImage;
    this.mapImage = mapImage;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.validationView = validationView;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
  }

  /**
   * Returns the root narrowed to NestedScrollView, sparing callers a cast from the View type
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * If ViewIds.listRouteImage and ViewIds.listBadge are both absent, the exception names
   * listRouteImage, the ninth step, and the badge is never looked up.
   */
  @NonNull
  public static SightListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.sightImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.listTitle;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.listDeparture;
      TsTextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = ViewIds.listArrival;
      TsTextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = ViewIds.listPrice;
      TsTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.listError;
      ErrorLayoutView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.listStatus;
      TsTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.listRouteImage;
      ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      id = ViewIds.listMapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = ViewIds.listNote;
      TsTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.listProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Same id as in SightDetailBinding; here too the view must be a SightValidationView, or the
      // assignment throws ClassCastException.
      id = ViewIds.sightValidation;
      SightValidationView validationView = ViewBindings.findChildViewById(rootView, id);
      if (validationView == null) {
        break missingId;
      }

      id = ViewIds.listFooter;
      TsTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.listBadge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type fails here with
      // ClassCastException only when no id is missing.
      return new SightListBinding((NestedScrollView) rootView, logoImage, titleText, contentLayout,
          departureText, arrivalText, priceText, errorView, statusText, routeImage, mapImage,
          noteText, progressBar, validationView, footerText, badgeImage);
    }
    // Runs only after a break; id holds the failing id, and getResourceName turns it into the
    // package:type/entry text shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
