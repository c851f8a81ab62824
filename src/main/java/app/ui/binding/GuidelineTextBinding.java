/*
 * Binds a ConstraintLayout layout holding two guidelines and two text views. inflate creates the
 * layout and passes its root to bind. bind finds the center guideline, the top guideline and then
 * the two texts by id, and throws a NullPointerException naming the first id that yields nothing.
 * Guidelines take part in this check like the text views, so the layout must declare them with
 * these ids.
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
import at.talrerix.ts.views.custom.TsTextView;

public final class GuidelineTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TsTextView firstTextView;

  @NonNull
  public final TsTextView secondTextView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Takes center before top; bind passes them in the order it looks them up.
   */
  private GuidelineTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline topGuideline,
      @NonNull TsTextView firstTextView, @NonNull TsTextView secondTextView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus a manual addView keeps the inflated root as the result; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.guidelineText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order decides which id is reported. With both guidelines present and both texts
    // missing, id is guidelineFirstText when the block breaks, and the second text is never
    // checked.
    missingId: {
      id = ResourceIds.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = ResourceIds.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.guidelineFirstText;
      TsTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds.guidelineSecondText;
      TsTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast last, after every child is found; a root of another type throws
      // ClassCastException.
      return new GuidelineTextBinding((ConstraintLayout) rootView, centerGuideline, topGuideline,
          firstTextView, secondTextView);
    }
    // getResourceName gives the full resource name for the id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
