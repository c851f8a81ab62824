/*
 * Binds a ScrollView root and its five required children by id with the same find-or-throw
 * sequence: bind looks each id up in turn, throws a NullPointerException naming the first missing
 * one, and otherwise builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ViewIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ScrollPanelBinding2 implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child, so the five views below all sit in that single
   * child's subtree, which is where the lookups search.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TsButton primaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TsTextView messageText;

  private ScrollPanelBinding2(@NonNull ScrollView rootView, @NonNull TsButton primaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TsTextView titleText,
      @NonNull ImageView iconImage, @NonNull TsTextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run button, layout, title, icon, message; with both the icon and the message absent,
   * the exception names ViewIds.panelIcon, the earlier step.
   */
  @NonNull
  public static ScrollPanelBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.panelButton;
      TsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.panelLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.panelTitle;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.panelIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.panelMessage;
      TsTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when no id is missing.
      return new ScrollPanelBinding2((ScrollView) rootView, primaryButton, contentLayout,
          titleText, iconImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
