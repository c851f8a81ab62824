/*
 * Wraps a row layout rooted at a ConstraintLayout so callers can reach its title text and value
 * text through typed fields. Only bind is offered, so the caller must already hold the root view.
 * bind looks up each child in turn and throws at the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsTextView;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final TsTextView valueText;

  private CardPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TsTextView titleText,
      @NonNull TsTextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    // id always holds the resource id currently being looked up, so a break out of the block
    // leaves it naming the missing child. For example, if the title is found but the value is
    // absent, id is left at cardPairValueText.
    int id;
    missingId: {
      id = ResourceIds.cardPairTitleText;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child. The cast runs between the two lookups, so a
      // root that is not a ConstraintLayout throws ClassCastException before the value text is
      // searched for.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.cardPairValueText;
      TsTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The same object is passed as rootView and as contentLayout, so getRoot and contentLayout
      // return one view.
      return new CardPairBinding(contentLayout, contentLayout, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
