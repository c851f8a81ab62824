/*
 * Wraps an already inflated card in typed references: a CardView root holding a title text and an
 * action button. There is no inflate, so a caller inflates the layout elsewhere and passes its
 * root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class CardActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TsButton actionButton;

  @NonNull
  public final TsTextView titleView;

  private CardActionBinding(@NonNull CardView rootView, @NonNull TsTextView titleView,
      @NonNull TsButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run title first, then button. The first one that returns null leaves its id set and
    // breaks to the throw, so only that one view is named even if both are missing.
    missingId: {
      id = ResourceIds.cardTitle;
      TsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.cardActionButton;
      TsButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException.
      return new CardActionBinding((CardView) rootView, titleView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
