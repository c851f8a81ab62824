/*
 * Gives typed access to a connection info layout: a ConstraintLayout root holding a connection
 * view, an info card, two text views and four guidelines. inflate creates the layout from its
 * layout id and passes the root to bind. bind resolves all eight children by id in a fixed order,
 * then either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Guidelines are looked up like any other child, so a layout without them fails to bind even
 * though they draw nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.ConnectionView;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimView;

public final class ConnectionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionView connectionView;

  @NonNull
  public final InfoCardHimView infoCard;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TsTextView primaryText;

  @NonNull
  public final TsTextView secondaryText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline yCenterGuideline;

  /**
   * Takes the guidelines in the order top, left, center, right, and bind passes them in that
   * order. Fields are assigned by name, so their declaration order has no effect.
   */
  private ConnectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionView connectionView, @NonNull Guideline topGuideline,
      @NonNull Guideline leftGuideline, @NonNull Guideline yCenterGuideline,
      @NonNull Guideline rightGuideline, @NonNull InfoCardHimView infoCard,
      @NonNull TsTextView primaryText, @NonNull TsTextView secondaryText) {
    this.rootView = rootView;
    this.connectionView = connectionView;
    this.infoCard = infoCard;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.topGuideline = topGuideline;
    this.yCenterGuideline = yCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the inflated root is what bind
    // receives rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.connectionInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the id of the lookup in progress, and a break leaves it there for the error
    // message. A layout missing only the right guideline passes the first four checks and reports
    // connectionRightGuideline.
    missingId: {
      id = ResourceIds.connectionView;
      ConnectionView connectionView = ViewBindings.findChildViewById(rootView, id);
      if (connectionView == null) {
        break missingId;
      }

      id = ResourceIds.connectionTopGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.connectionLeftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.connectionCenterGuideline;
      Guideline yCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (yCenterGuideline == null) {
        break missingId;
      }

      id = ResourceIds.connectionRightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // findChildViewById returns its result as the declared type. A child with this id that is
      // not an InfoCardHimView therefore fails with ClassCastException at this assignment, not
      // with the missing-view error.
      id = ResourceIds.infoCardHim;
      InfoCardHimView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ResourceIds.connectionPrimaryText;
      TsTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.connectionSecondaryText;
      TsTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ConnectionInfoBinding((ConstraintLayout) rootView, connectionView, topGuideline,
          leftGuideline, yCenterGuideline, rightGuideline, infoCard, primaryText, secondaryText);
    }
    // Reached only through a break; a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
