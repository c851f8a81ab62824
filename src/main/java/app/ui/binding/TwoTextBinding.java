/*
 * Wraps an already inflated ConstraintLayout holding two text views. There is no inflate, so a
 * caller passes an existing root to bind. bind finds firstText then secondText and throws a
 * NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsTextView;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsTextView firstTextView;

  @NonNull
  public final TsTextView secondTextView;

  private TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TsTextView firstTextView,
      @NonNull TsTextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If firstText is missing the block breaks at once, so secondText is never looked up and only
    // firstText appears in the message.
    missingId: {
      id = ResourceIds.firstText;
      TsTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds.secondText;
      TsTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TwoTextBinding((ConstraintLayout) rootView, firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
