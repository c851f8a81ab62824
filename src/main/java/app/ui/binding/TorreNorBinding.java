/*
 * Binds a layout whose root is a ConstraintLayout, and can also inflate that layout itself.
 * inflate loads the layout resource, optionally adds it to a parent, and then hands the root to
 * bind. bind looks up seven children by id and throws a NullPointerException naming the first one
 * missing. The one-argument inflate is a shortcut that uses no parent and no attachment. The three
 * Guideline fields are found and kept like any other child.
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

import at.talrerix.ts.views.custom.ConnectionView;
import at.talrerix.ts.views.custom.InfoCardTorreNorView;
import at.talrerix.ts.views.custom.TsTextView;

public final class TorreNorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionView connection;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final InfoCardTorreNorView infoCardAssistantView1;

  @NonNull
  public final TsTextView tvAssistantFirstInfo;

  @NonNull
  public final TsTextView tvAssistantSecondInfo;

  private TorreNorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionView connection, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull InfoCardTorreNorView infoCardAssistantView1,
      @NonNull TsTextView tvAssistantFirstInfo, @NonNull TsTextView tvAssistantSecondInfo) {
    this.rootView = rootView;
    this.connection = connection;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.infoCardAssistantView1 = infoCardAssistantView1;
    this.tvAssistantFirstInfo = tvAssistantFirstInfo;
    this.tvAssistantSecondInfo = tvAssistantSecondInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the children in declaration order, connection first, and builds the binding only when
   * all of them are present; it never returns null.
   */
  @NonNull
  public static TorreNorBinding bind(@NonNull View view) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = at.talrerix.ticketing.ResourceIds.connection;
      ConnectionView connection = ViewBindings.findChildViewById(view, id);
      if (connection == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(view, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(view, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(view, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.infoCardAssistantView1;
      InfoCardTorreNorView infoCardAssistantView1 = ViewBindings.findChildViewById(view, id);
      if (infoCardAssistantView1 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvAssistantFirstInfo;
      TsTextView tvAssistantFirstInfo = ViewBindings.findChildViewById(view, id);
      if (tvAssistantFirstInfo == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvAssistantSecondInfo;
      TsTextView tvAssistantSecondInfo = ViewBindings.findChildViewById(view, id);
      if (tvAssistantSecondInfo == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new TorreNorBinding((ConstraintLayout) view, connection, guideline1, guideline2,
          guideline3, infoCardAssistantView1, tvAssistantFirstInfo, tvAssistantSecondInfo);
    }
    // id holds the failed lookup's id; for example, when guideline3 is the first one missing, the
    // message names ResourceIds.guideline3.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TorreNorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorreNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(at.talrerix.ticketing.ResourceIds2.torreNor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is added before bind runs, so if a child is missing, root stays attached to parent when
    // the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from root, not parent, so getRoot returns the inflated layout whether
    // or not it was attached.
    return bind(root);
  }
}
