/*
 * Binds an existing ConstraintLayout row to its check box and label text so callers reach them as
 * typed fields. bind looks up the label first and the check box second, and the first one it
 * cannot find is named in the thrown exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsCheckBox;
import at.talrerix.ts.views.custom.TsTextView;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsCheckBox checkBox;

  @NonNull
  public final TsTextView labelText;

  private CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull TsCheckBox checkBox,
      @NonNull TsTextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it at the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.checkBoxLabelText;
      TsTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      TsCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type causes ClassCastException.
      return new CheckBoxRowBinding((ConstraintLayout) rootView, checkBox, labelText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
