/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach each child through a field instead of repeated lookups. The static bind method is
 * the only way to build an instance: it resolves twenty-three children by id in a fixed order,
 * stops at the first one absent, and reports that id by its resource name. The private constructor
 * only stores what bind found, and getRoot hands back the root view that was passed to bind. All
 * fields are final, so the references never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.MultiticketStripListView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class MultiticketBinding implements ViewBinding {
 /**
  * Kept private and returned through getRoot; it is the same object given to bind, cast to
  * LinearLayout.
  */
 @NonNull
 private final LinearLayout rootView;

 @NonNull
 public final TsTextView headerText;

 @NonNull
 public final TsButton primaryButton;

 @NonNull
 public final TsTextView departureText;

 @NonNull
 public final TsTextView arrivalText;

 @NonNull
 public final TsTextView dateText;

 @NonNull
 public final MultiticketStripListView ticketStripList;

 @NonNull
 public final TsTextView priceText;

 @NonNull
 public final TsButton tertiaryButton;

 @NonNull
 public final TsTextView validityText;

 @NonNull
 public final TsButton cancelButton;

 @NonNull
 public final TsTextView statusText;

 @NonNull
 public final TsTextView codeText;

 @NonNull
 public final View divider;

 @NonNull
 public final TsButton actionButton;

 @NonNull
 public final TsTextView labelText;

 @NonNull
 public final TsTextView valueText;

 @NonNull
 public final TsTextView noteText;

 @NonNull
 public final TsToolbar toolbar;

 @NonNull
 public final TsButton backButton;

 @NonNull
 public final TsTextView totalText;

 @NonNull
 public final TsTextView feeText;

 @NonNull
 public final TsTextView discountText;

 /**
  * Found by id beneath the root, so it is a separate LinearLayout from the root even though both
  * have the same type.
  */
 @NonNull
 public final LinearLayout contentLayout;

 /**
  * Assigns each argument to the field of the same name; it does no checks of its own and relies on
  * bind having rejected nulls. Many parameters share TsTextView or TsButton, so swapped arguments
  * would still compile.
  */
 private MultiticketBinding(@NonNull LinearLayout rootView, @NonNull TsTextView headerText, @NonNull TsButton primaryButton, @NonNull TsTextView departureText, @NonNull TsTextView arrivalText, @NonNull TsTextView dateText, @NonNull MultiticketStripListView ticketStripList, @NonNull TsTextView priceText, @NonNull TsButton tertiaryButton, @NonNull TsTextView validityText, @NonNull TsButton cancelButton, @NonNull TsTextView statusText, @NonNull TsTextView codeText, @NonNull View divider, @NonNull TsButton actionButton, @NonNull TsTextView labelText, @NonNull TsTextView valueText, @NonNull TsTextView noteText, @NonNull TsToolbar toolbar, @NonNull TsButton backButton, @NonNull TsTextView totalText, @NonNull TsTextView feeText, @NonNull TsTextView discountText, @NonNull LinearLayout contentLayout) {
  this.rootView = rootView;
  this.headerText = headerText;
  this.primaryButton = primaryButton;
  this.departureText = departureText;
  this.arrivalText = arrivalText;
  this.dateText = dateText;
  this.ticketStripList = ticketStripList;
  this.priceText = priceText;
  this.tertiaryButton = tertiaryButton;
  this.validityText = validityText;
  this.cancelButton = cancelButton;
  this.statusText = statusText;
  this.codeText = codeText;
  this.divider = divider;
  this.actionButton = actionButton;
  this.labelText = labelText;
  this.valueText = valueText;
  this.noteText = noteText;
  this.toolbar = toolbar;
  this.backButton = backButton;
  this.totalText = totalText;
  this.feeText = feeText;
  this.discountText = discountText;
  this.contentLayout = contentLayout;
 }

 /**
  * Walks the children one at a time, each guarded by a null check, so the return statement is
  * reached only when all twenty-three are present. The local id is overwritten before each lookup;
  * when a lookup fails the nested ifs fall through with id still holding that view's id, which the
  * code after them turns into the error message. A view found under an id but of another class
  * fails on its cast with ClassCastException instead.
  */
 @NonNull
 public static MultiticketBinding bind(@NonNull View view) {
  // Lookups run in this order, so if several views are missing only the first one here is named;
  // for example, with both dateText and feeText absent the message names dateText.
  int id = ResourceIds.headerText;
  TsTextView headerText = (TsTextView) ViewBindings.findChildViewById(view, id);
  if (headerText != null) {
   id = ResourceIds.primaryButton;
   TsButton primaryButton = (TsButton) ViewBindings.findChildViewById(view, id);
   if (primaryButton != null) {
    id = ResourceIds.departureText;
    TsTextView departureText = (TsTextView) ViewBindings.findChildViewById(view, id);
    if (departureText != null) {
     id = ResourceIds.arrivalText;
     TsTextView arrivalText = (TsTextView) ViewBindings.findChildViewById(view, id);
     if (arrivalText != null) {
      id = ResourceIds.dateText;
      TsTextView dateText = (TsTextView) ViewBindings.findChildViewById(view, id);
      if (dateText != null) {
       id = ResourceIds.ticketStripList;
       MultiticketStripListView ticketStripList = (MultiticketStripListView) ViewBindings.findChildViewById(view, id);
       if (ticketStripList != null) {
        id = ResourceIds.priceText;
        TsTextView priceText = (TsTextView) ViewBindings.findChildViewById(view, id);
        if (priceText != null) {
         id = ResourceIds.tertiaryButton;
         TsButton tertiaryButton = (TsButton) ViewBindings.findChildViewById(view, id);
         if (tertiaryButton != null) {
          id = ResourceIds.validityText;
          TsTextView validityText = (TsTextView) ViewBindings.findChildViewById(view, id);
          if (validityText != null) {
           id = ResourceIds.cancelButton;
           TsButton cancelButton = (TsButton) ViewBindings.findChildViewById(view, id);
           if (cancelButton != null) {
            id = ResourceIds.statusText;
            TsTextView statusText = (TsTextView) ViewBindings.findChildViewById(view, id);
            if (statusText != null) {
             id = ResourceIds.codeText;
             TsTextView codeText = (TsTextView) ViewBindings.findChildViewById(view, id);
             if (codeText != null) {
              id = ResourceIds.divider;
              // No cast here, matching the View-typed field, so any view class under this id
              // satisfies the lookup.
              View divider = ViewBindings.findChildViewById(view, id);
              if (divider != null) {
               id = ResourceIds.actionButton;
               TsButton actionButton = (TsButton) ViewBindings.findChildViewById(view, id);
               if (actionButton != null) {
                id = ResourceIds.labelText;
                TsTextView labelText = (TsTextView) ViewBindings.findChildViewById(view, id);
                if (labelText != null) {
                 id = ResourceIds.valueText;
                 TsTextView valueText = (TsTextView) ViewBindings.findChildViewById(view, id);
                 if (valueText != null) {
                  id = ResourceIds.noteText;
                  TsTextView noteText = (TsTextView) ViewBindings.findChildViewById(view, id);
                  if (noteText != null) {
                   id = ResourceIds.toolbar;
                   TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(view, id);
                   if (toolbar != null) {
                    id = ResourceIds.backButton;
                    TsButton backButton = (TsButton) ViewBindings.findChildViewById(view, id);
                    if (backButton != null) {
                     id = ResourceIds.totalText;
                     TsTextView totalText = (TsTextView) ViewBindings.findChildViewById(view, id);
                     if (totalText != null) {
                      id = ResourceIds.feeText;
                      TsTextView feeText = (TsTextView) ViewBindings.findChildViewById(view, id);
                      if (feeText != null) {
                       id = ResourceIds.discountText;
                       TsTextView discountText = (TsTextView) ViewBindings.findChildViewById(view, id);
                       if (discountText != null) {
                        id = ResourceIds.contentLayout;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                         // The root is cast rather than looked up, so a root that is not a
                         // LinearLayout throws ClassCastException here, after every child lookup
                         // has already succeeded.
                         return new MultiticketBinding((LinearLayout) view, headerText, primaryButton, departureText, arrivalText, dateText, ticketStripList, priceText, tertiaryButton, validityText, cancelButton, statusText, codeText, divider, actionButton, labelText, valueText, noteText, toolbar, backButton, totalText, feeText, discountText, contentLayout);
                        }
                       }
                      }
                     }
                    }
                   }
                  }
                 }
                }
               }
              }
             }
            }
           }
          }
         }
        }
       }
      }
     }
    }
   }
  }
  // Reached only after a lookup returned null; getResourceName turns the numeric id into its
  // package:type/entry name so the exception says which view is absent.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
 }

 /**
  * Narrows the ViewBinding return type to LinearLayout, so callers get the root without casting.
  */
 @Override
 public LinearLayout getRoot() {
  return rootView;
 }
}
