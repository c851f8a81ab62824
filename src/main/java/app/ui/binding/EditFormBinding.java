/*
 * Binds an existing ConstraintLayout form to its nine required children: four text inputs, an
 * error text, cancel and save buttons, a close button and a separator. There is no inflate method,
 * so callers pass a view they have already built. bind either returns an object with every field
 * set or throws for the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TsButton closeButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Typed as View, so the separator may be any view class. Only its absence makes bind fail.
   */
  @NonNull
  public final View separator;

  /**
   * The parameter order differs from both the field order and the lookup order. Four
   * TextInputEditText and two MaterialButton parameters share types, so positions must stay
   * aligned with the call in bind.
   */
  private EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull TsButton closeButton,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText emailInput,
      @NonNull MaterialTextView errorText, @NonNull MaterialButton saveButton,
      @NonNull View separator, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText noteInput, @NonNull TextInputEditText phoneInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.saveButton = saveButton;
    this.separator = separator;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. Breaking out leaves it at the failing id, which is
    // then named in the exception.
    int id;
    missingId: {
      // The close button is checked first, so when several children are missing it is the one
      // reported.
      id = ResourceIds.editCloseButton;
      TsButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.editSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.editEmailInput;
      // A view under this id that is not a TextInputEditText fails on assignment with
      // ClassCastException rather than with the missing-view message. The same holds for the other
      // three inputs.
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.editErrorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.editCancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.editSaveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.editNameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.editNoteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ResourceIds.editPhoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed.
      return new EditFormBinding((ConstraintLayout) rootView, closeButton, cancelButton,
          emailInput, errorText, saveButton, separator, nameInput, noteInput, phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with its resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
