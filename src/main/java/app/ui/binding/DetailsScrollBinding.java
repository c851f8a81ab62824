/*
 * Gives typed access to fourteen required children of a layout rooted at a NestedScrollView: text
 * views, buttons, a toolbar, two nested ConstraintLayouts, a divider and a spacer. Callers either
 * inflate the layout, which then goes through bind, or call bind on a view they already have. bind
 * resolves the children one by one and stops at the first one it cannot find, reporting it by
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class DetailsScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TsButton actionButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TsTextView detailText;

  /**
   * Typed as plain View, so any view class under the divider id is accepted, and the lookup fails
   * only when the id is absent.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TsTextView footerText;

  @NonNull
  public final TsTextView noteText;

  @NonNull
  public final TsButton primaryButton;

  @NonNull
  public final TsButton secondaryButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TsTextView subtitleText;

  @NonNull
  public final TsToolbar toolbar;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TsTextView valueText;

  /**
   * The parameters are positional and in a different order from the lookups in bind. Six
   * TsTextView, three TsButton and two ConstraintLayout parameters share types, so a swapped
   * argument still compiles and silently wires the wrong view.
   */
  private DetailsScrollBinding(@NonNull NestedScrollView rootView, @NonNull TsButton actionButton,
      @NonNull ConstraintLayout bottomLayout, @NonNull TsTextView detailText,
      @NonNull View divider, @NonNull TsTextView footerText, @NonNull TsTextView noteText,
      @NonNull TsButton primaryButton, @NonNull TsButton secondaryButton,
      @NonNull Space spacer, @NonNull TsTextView subtitleText, @NonNull TsToolbar toolbar,
      @NonNull TsTextView titleText, @NonNull ConstraintLayout topLayout,
      @NonNull TsTextView valueText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.detailText = detailText;
    this.divider = divider;
    this.footerText = footerText;
    this.noteText = noteText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is added to parent only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.detailsScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScrollBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the first missing child in
    // lookup order. For example, if both toolbar and footerText are absent, toolbar is reported
    // because it is checked earlier.
    int id;
    missingId: {
      // Uses the shared id ResourceIds.spacer, which TravelCardBinding also looks up.
      // findChildViewById searches only below the given root, so each binding finds the spacer in
      // its own layout.
      id = ResourceIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.detailsActionButton;
      // Each lookup assigns to a declared type. A view found under the id but of another class
      // fails here with ClassCastException instead of the missing-view message.
      TsButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.detailsTopLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailsPrimaryButton;
      TsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.detailsTitleText;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsSubtitleText;
      TsTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsBottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.detailsSecondaryButton;
      TsButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.detailsDetailText;
      TsTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.detailsValueText;
      TsTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.detailsToolbar;
      TsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.detailsNoteText;
      TsTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.detailsFooterText;
      TsTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all fourteen lookups pass, so missing
      // children are reported before a wrong root type.
      return new DetailsScrollBinding((NestedScrollView) rootView, actionButton, bottomLayout,
          detailText, divider, footerText, noteText, primaryButton, secondaryButton, spacer,
          subtitleText, toolbar, titleText, topLayout, valueText);
    }
    // Reached only by a break. getResourceName converts the stored int id to its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
