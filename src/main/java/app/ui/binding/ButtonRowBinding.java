/*
 * Holds typed references to a button row layout: a ConstraintLayout root with a title text, a
 * subtitle text and an action button. Either inflate creates the layout and hands its root to
 * bind, or a caller passes an already inflated view straight to bind. In both paths bind looks up
 * the three children by id and throws a NullPointerException naming the first one it cannot find.
 * The binding keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsButton actionButton;

  @NonNull
  public final TsTextView subtitleView;

  @NonNull
  public final TsTextView titleView;

  /**
   * Parameter order differs from field order; bind passes title, action, subtitle in that order,
   * so any new call here must keep that order.
   */
  private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull TsTextView titleView,
      @NonNull TsButton actionButton, @NonNull TsTextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards. The parent still supplies
    // layout params, and the returned root is the inflated layout rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, which
    // skips the return and reaches the throw below. For example, a found title but no action
    // button leaves id at buttonRowAction.
    missingId: {
      id = ResourceIds.buttonRowTitle;
      TsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowAction;
      TsButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowSubtitle;
      TsTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all three children were found.
      return new ButtonRowBinding((ConstraintLayout) rootView, titleView, actionButton, subtitleView);
    }
    // Turns the numeric id into its resource name, so the message names the view: "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
