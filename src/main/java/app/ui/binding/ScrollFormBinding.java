/*
 * Gives typed access to the header text, confirm and cancel buttons, and footer text of a layout
 * rooted at a ScrollView. inflate builds the layout and hands its root to bind, and bind can also
 * wrap an existing root. The four ids are the same ones ScrollDetailBinding resolves.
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

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TsButton cancelButton;

  @NonNull
  public final TsButton confirmButton;

  @NonNull
  public final TsTextView footerText;

  @NonNull
  public final TsTextView headerText;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull TsButton cancelButton,
      @NonNull TsButton confirmButton, @NonNull TsTextView footerText,
      @NonNull TsTextView headerText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs inflation here. The view joins parent only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // id names the lookup in progress. For example, if the confirm button is present but the
    // cancel button is absent, the break leaves id at cancelButton.
    int id;
    missingId: {
      id = ResourceIds.headerText;
      TsTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.confirmButton;
      TsButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      TsButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TsTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The constructor takes the buttons before the texts, unlike the lookup order. Both buttons
      // share a type and both texts share a type, so argument positions matter.
      return new ScrollFormBinding((ScrollView) rootView, cancelButton, confirmButton, footerText,
          headerText);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
