/*
 * Binds a ConstraintLayout-rooted form layout to typed fields for its guideline, title text, radio
 * group, scroll view and toolbar. bind looks the five children up in a fixed order and builds the
 * instance only when all are found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class ScrollFormBinding2 implements ViewBinding {
 @NonNull
 private final ConstraintLayout rootView;

 @NonNull
 public final Guideline guideline;

 @NonNull
 public final TsTextView titleText;

 @NonNull
 public final RadioGroup radioGroup;

 @NonNull
 public final ScrollView scrollView;

 @NonNull
 public final TsToolbar toolbar;

 private ScrollFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull TsTextView titleText, @NonNull RadioGroup radioGroup, @NonNull ScrollView scrollView, @NonNull TsToolbar toolbar) {
  this.rootView = rootView;
  this.guideline = guideline;
  this.titleText = titleText;
  this.radioGroup = radioGroup;
  this.scrollView = scrollView;
  this.toolbar = toolbar;
 }

 @NonNull
 public static ScrollFormBinding2 bind(@NonNull View view) {
  int id = ResourceIds.guideline;
  Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
  if (guideline != null) {
   id = ResourceIds.titleText;
   TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(view, id);
   if (titleText != null) {
    id = ResourceIds.radioGroup;
    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
    if (radioGroup != null) {
     id = ResourceIds.scrollView;
     ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
     if (scrollView != null) {
      // The field is named toolbar but is looked up under the formToolbar id, so a miss here is
      // reported as formToolbar.
      id = ResourceIds.formToolbar;
      TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
       // The root is cast to ConstraintLayout only here, after all five lookups succeed, so a root
       // of another type surfaces as ClassCastException rather than the missing-view exception.
       return new ScrollFormBinding2((ConstraintLayout) view, guideline, titleText, radioGroup, scrollView, toolbar);
      }
     }
    }
   }
  }
  // id still holds the id of the lookup that returned null, for example scrollView when guideline,
  // titleText and radioGroup were found but scrollView was not.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
 }

 @Override
 public ConstraintLayout getRoot() {
  return rootView;
 }
}
