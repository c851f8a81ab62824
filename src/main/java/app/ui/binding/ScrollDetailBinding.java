/*
 * Gives typed access to seven required children of a layout rooted at a ScrollView: header, date,
 * time, price and total texts plus two buttons. It can inflate its own layout or wrap an existing
 * root, and both routes run bind, which reports the first missing child by name. Three fields are
 * filled from ids whose names differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TsButton backButton;

  @NonNull
  public final TsTextView dateText;

  @NonNull
  public final TsTextView headerText;

  @NonNull
  public final TsButton nextButton;

  @NonNull
  public final TsTextView priceText;

  @NonNull
  public final TsTextView timeText;

  @NonNull
  public final TsTextView totalText;

  private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull TsButton backButton,
      @NonNull TsTextView dateText, @NonNull TsTextView headerText,
      @NonNull TsButton nextButton, @NonNull TsTextView priceText,
      @NonNull TsTextView timeText, @NonNull TsTextView totalText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateText = dateText;
    this.headerText = headerText;
    this.nextButton = nextButton;
    this.priceText = priceText;
    this.timeText = timeText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards uses parent only for
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // The exception names the first missing id in lookup order, starting with dateText.
    int id;
    missingId: {
      id = ResourceIds.dateText;
      TsTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TsTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.headerText;
      TsTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // nextButton is filled from the confirmButton id, the same id ScrollFormBinding uses for its
      // confirmButton field.
      id = ResourceIds.confirmButton;
      TsButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // backButton is filled from the cancelButton id.
      id = ResourceIds.cancelButton;
      TsButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.priceText;
      TsTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // totalText is filled from the footerText id, so a layout without that view fails here and
      // the message shows the footerText name.
      id = ResourceIds.footerText;
      TsTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The ScrollView cast comes after all seven lookups. The constructor takes the two buttons
      // and five texts in an order unlike the lookups, and same-typed arguments would compile if
      // swapped.
      return new ScrollDetailBinding((ScrollView) rootView, backButton, dateText, headerText,
          nextButton, priceText, timeText, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
