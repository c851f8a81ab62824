/*
 * Binds a settings row made of a label and a Material switch under a ConstraintLayout root. bind
 * looks up the label first and then the switch, and throws NullPointerException naming whichever
 * is missing first; getRoot returns the root passed in.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ts.views.custom.TsTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import at.talrerix.ticketing.ResourceIds;

public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TsTextView labelText;

  @NonNull
  public final SwitchMaterial switchView;

  private SwitchSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TsTextView labelText,
      @NonNull SwitchMaterial switchView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.switchView = switchView;
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = ResourceIds.switchLabel;
      TsTextView labelText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.switchView;
      SwitchMaterial switchView = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of a missing-view error.
      return new SwitchSettingBinding((ConstraintLayout) rootView, labelText, switchView);
    }
    // If both children are missing, id still holds the label id, so only the label is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
