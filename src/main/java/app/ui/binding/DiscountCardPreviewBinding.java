/*
 * Finds the six child views of a discount card preview page by id and keeps them as typed fields,
 * with a ConstraintLayout as the root. bind is the only way to build the class. It stops at the
 * first id it cannot find and throws with that id's resource name, so a layout that lacks any one
 * of the views fails at bind time rather than at first use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.TsTextView;

/**
 * Binding for one page of the account screen's discount card pager (item_discount_card_preview).
 */
public final class DiscountCardPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorLayoutView errorView;

  @NonNull
  public final TsTextView nameText;

  @NonNull
  public final TsTextView personText;

  @NonNull
  public final TsTextView validToText;

  private DiscountCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull ProgressBar progressBar,
      @NonNull ErrorLayoutView errorView, @NonNull TsTextView nameText,
      @NonNull TsTextView personText, @NonNull TsTextView validToText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.nameText = nameText;
    this.personText = personText;
    this.validToText = validToText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCardPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id that was
    // not found, which the exception message reports.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing only the first one in
      // this order is named.
      id = R.id.discountCardPreviewImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.discountCardPreviewProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.discountCardPreviewError;
      ErrorLayoutView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.discountCardPreviewName;
      TsTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.discountCardPreviewPerson;
      TsTextView personText = ViewBindings.findChildViewById(rootView, id);
      if (personText == null) {
        break missingId;
      }

      id = R.id.discountCardPreviewValidTo;
      TsTextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new DiscountCardPreviewBinding((ConstraintLayout) rootView, cardImage, progressBar,
          errorView, nameText, personText, validToText);
    }
    // getResourceName returns the full package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
