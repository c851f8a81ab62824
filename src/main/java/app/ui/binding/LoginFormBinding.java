/*
 * Holds the views of a form layout whose root is a LinearLayout. bind looks up eleven child views
 * by id in declaration order and stops at the first one missing, throwing a NullPointerException
 * that names it. Otherwise it passes all of them to the private constructor, and getRoot later
 * returns the root. Each TextInputEditText field has a TsTextInputLayout field with the same
 * suffix, and the two are looked up separately.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageView;
import at.talrerix.ts.views.custom.TsTextInputLayout;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TsTextView, unlike the three TextInputEditText fields, and it has no matching layout
   * field.
   */
  @NonNull
  public final TsTextView etOptionalId;

  @NonNull
  public final TsTextView tvNotLoggedInTitle;

  @NonNull
  public final TsImageView imageView3;

  /**
   * This edit field and tlFirstName are found independently; nothing here checks that one is
   * nested in the other.
   */
  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TsTextInputLayout tlFirstName;

  @NonNull
  public final TextInputEditText etSecond;

  @NonNull
  public final TsTextInputLayout tlSecond;

  @NonNull
  public final TextInputEditText etMail;

  @NonNull
  public final TsTextInputLayout tlMail;

  @NonNull
  public final TsButton btnNotLoggedInLogin;

  @NonNull
  public final TsToolbar toolbar;

  /**
   * Private, so bind is the only way to build a binding, and every argument it receives has
   * already passed a null check.
   */
  private LoginFormBinding(@NonNull LinearLayout rootView, @NonNull TsTextView etOptionalId,
      @NonNull TsTextView tvNotLoggedInTitle, @NonNull TsImageView imageView3,
      @NonNull TextInputEditText etFirstName, @NonNull TsTextInputLayout tlFirstName,
      @NonNull TextInputEditText etSecond, @NonNull TsTextInputLayout tlSecond,
      @NonNull TextInputEditText etMail, @NonNull TsTextInputLayout tlMail,
      @NonNull TsButton btnNotLoggedInLogin, @NonNull TsToolbar toolbar) {
    this.rootView = rootView;
    this.etOptionalId = etOptionalId;
    this.tvNotLoggedInTitle = tvNotLoggedInTitle;
    this.imageView3 = imageView3;
    this.etFirstName = etFirstName;
    this.tlFirstName = tlFirstName;
    this.etSecond = etSecond;
    this.tlSecond = tlSecond;
    this.etMail = etMail;
    this.tlMail = tlMail;
    this.btnNotLoggedInLogin = btnNotLoggedInLogin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the children in a fixed order, so when several are missing, the error names the first
   * one in that order. For example, if both etMail and toolbar are absent, the message names
   * etMail.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View view) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = at.talrerix.ticketing.ResourceIds.etOptionalId;
      TsTextView etOptionalId = ViewBindings.findChildViewById(view, id);
      if (etOptionalId == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tvNotLoggedInTitle;
      TsTextView tvNotLoggedInTitle = ViewBindings.findChildViewById(view, id);
      if (tvNotLoggedInTitle == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.imageView3;
      TsImageView imageView3 = ViewBindings.findChildViewById(view, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(view, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tlFirstName;
      TsTextInputLayout tlFirstName = ViewBindings.findChildViewById(view, id);
      if (tlFirstName == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.etSecond;
      TextInputEditText etSecond = ViewBindings.findChildViewById(view, id);
      if (etSecond == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tlSecond;
      TsTextInputLayout tlSecond = ViewBindings.findChildViewById(view, id);
      if (tlSecond == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.etMail;
      TextInputEditText etMail = ViewBindings.findChildViewById(view, id);
      if (etMail == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.tlMail;
      TsTextInputLayout tlMail = ViewBindings.findChildViewById(view, id);
      if (tlMail == null) {
        break missingId;
      }

      id = at.talrerix.ticketing.ResourceIds.btnNotLoggedInLogin;
      TsButton btnNotLoggedInLogin = ViewBindings.findChildViewById(view, id);
      if (btnNotLoggedInLogin == null) {
        break missingId;
      }

      // The same ResourceIds.toolbar constant is used by HomeScreenBinding2. Lookups are scoped to
      // the view passed in, so a shared id only finds a match inside this layout.
      id = at.talrerix.ticketing.ResourceIds.toolbar;
      TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new LoginFormBinding((LinearLayout) view, etOptionalId, tvNotLoggedInTitle,
          imageView3, etFirstName, tlFirstName, etSecond, tlSecond, etMail, tlMail,
          btnNotLoggedInLogin, toolbar);
    }
    // id still holds the id of the lookup that failed; its resource name becomes part of the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
