/*
 * Gathers typed references to the views of a ConstraintLayout-rooted form: fifteen buttons, eight
 * text views, four custom input layouts, a check box, two switches, a toolbar, and a dropdown made
 * of a TextInputLayout and an AutoCompleteTextView. The static bind method is the only factory. It
 * resolves all 33 children by ID in one fixed sequence and passes them to the private constructor,
 * or throws naming the first ID it could not find. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsCheckBox;
import at.talrerix.ts.views.custom.TsTextInputLayout;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormConstraintBinding implements ViewBinding {
    /**
     * Not looked up like the children: it is the very view passed to bind, cast to
     * ConstraintLayout, and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ordinal in each button name matches that button's position among the buttons in bind's
     * lookup sequence. The first four are read from form-prefixed IDs in ResourceIds and the rest
     * from unprefixed ones.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final TsTextView titleText;

    /**
     * One of four fields typed as TsTextInputLayout; the dropdown's layout further down is typed
     * as the Material TextInputLayout instead, and bind casts each to its own declared type.
     */
    @NonNull
    public final TsTextInputLayout firstInputLayout;

    @NonNull
    public final TsTextView subtitleText;

    @NonNull
    public final TsCheckBox checkBox;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TsTextInputLayout secondInputLayout;

    @NonNull
    public final TsTextView labelText;

    @NonNull
    public final TsTextView hintText;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TsTextView valueText;

    @NonNull
    public final TsTextView captionText;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final Button fifthButton;

    @NonNull
    public final Button sixthButton;

    @NonNull
    public final TsTextView statusText;

    @NonNull
    public final Button seventhButton;

    @NonNull
    public final Button eighthButton;

    /**
     * Both switches are Material SwitchMaterial views; each is found and cast like any other
     * child, with no extra check on its state.
     */
    @NonNull
    public final SwitchMaterial firstSwitch;

    @NonNull
    public final TsTextInputLayout thirdInputLayout;

    @NonNull
    public final Button ninthButton;

    @NonNull
    public final Button tenthButton;

    @NonNull
    public final Button eleventhButton;

    /**
     * dropdownLayout and dropdownField are each looked up from the root, not one inside the other,
     * so bind only requires both IDs somewhere below the root and does not check how they are
     * nested.
     */
    @NonNull
    public final TextInputLayout dropdownLayout;

    @NonNull
    public final AutoCompleteTextView dropdownField;

    @NonNull
    public final Button twelfthButton;

    @NonNull
    public final Button thirteenthButton;

    @NonNull
    public final TsToolbar toolbar;

    @NonNull
    public final Button fourteenthButton;

    @NonNull
    public final SwitchMaterial secondSwitch;

    @NonNull
    public final TsTextView footerText;

    @NonNull
    public final Button fifteenthButton;

    @NonNull
    public final TsTextInputLayout fourthInputLayout;

    /**
     * Takes the children in exactly the order bind resolves them. Adding or removing a view means
     * keeping the field, this parameter list, the lookup step and the final constructor call in
     * step. Many neighbouring parameters share a type, such as the Buttons and TsTextViews, so
     * swapping two of them still compiles and silently binds the wrong views.
     */
    private FormConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton, @NonNull TsTextView titleText, @NonNull TsTextInputLayout firstInputLayout, @NonNull TsTextView subtitleText, @NonNull TsCheckBox checkBox, @NonNull Button secondButton, @NonNull TsTextInputLayout secondInputLayout, @NonNull TsTextView labelText, @NonNull TsTextView hintText, @NonNull Button thirdButton, @NonNull TsTextView valueText, @NonNull TsTextView captionText, @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull Button sixthButton, @NonNull TsTextView statusText, @NonNull Button seventhButton, @NonNull Button eighthButton, @NonNull SwitchMaterial firstSwitch, @NonNull TsTextInputLayout thirdInputLayout, @NonNull Button ninthButton, @NonNull Button tenthButton, @NonNull Button eleventhButton, @NonNull TextInputLayout dropdownLayout, @NonNull AutoCompleteTextView dropdownField, @NonNull Button twelfthButton, @NonNull Button thirteenthButton, @NonNull TsToolbar toolbar, @NonNull Button fourteenthButton, @NonNull SwitchMaterial secondSwitch, @NonNull TsTextView footerText, @NonNull Button fifteenthButton, @NonNull TsTextInputLayout fourthInputLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.firstInputLayout = firstInputLayout;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.secondButton = secondButton;
        this.secondInputLayout = secondInputLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.thirdButton = thirdButton;
        this.valueText = valueText;
        this.captionText = captionText;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.statusText = statusText;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.firstSwitch = firstSwitch;
        this.thirdInputLayout = thirdInputLayout;
        this.ninthButton = ninthButton;
        this.tenthButton = tenthButton;
        this.eleventhButton = eleventhButton;
        this.dropdownLayout = dropdownLayout;
        this.dropdownField = dropdownField;
        this.twelfthButton = twelfthButton;
        this.thirteenthButton = thirteenthButton;
        this.toolbar = toolbar;
        this.fourteenthButton = fourteenthButton;
        this.secondSwitch = secondSwitch;
        this.footerText = footerText;
        this.fifteenthButton = fifteenthButton;
        this.fourthInputLayout = fourthInputLayout;
    }

    @NonNull
    public static FormConstraintBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one ends in the exception below.
        int id;
        // Each step stores the ID in id before looking it up; that order is what lets the code
        // after the block report the exact view that failed.
        missingId: {
            id = ResourceIds.formFirstButton;
            // findChildViewById searches only below rootView, so an ID carried by the root itself
            // is never matched, and a root that is not a ViewGroup makes this first lookup null. A
            // view found with another class fails the cast with ClassCastException instead of
            // reaching the null check.
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.firstInputLayout;
            TsTextInputLayout firstInputLayout = (TsTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.checkBox;
            TsCheckBox checkBox = (TsCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.formSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.secondInputLayout;
            TsTextInputLayout secondInputLayout = (TsTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TsTextView labelText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.hintText;
            TsTextView hintText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.formThirdButton;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.valueText;
            TsTextView valueText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TsTextView captionText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ResourceIds.formFourthButton;
            Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = ResourceIds.fifthButton;
            Button fifthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fifthButton == null) {
                break missingId;
            }

            id = ResourceIds.sixthButton;
            Button sixthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (sixthButton == null) {
                break missingId;
            }

            // statusText is the sixteenth of the 33 lookups; a break here skips the remaining
            // seventeen, so only the first missing view is ever reported.
            id = ResourceIds.statusText;
            TsTextView statusText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.seventhButton;
            Button seventhButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (seventhButton == null) {
                break missingId;
            }

            id = ResourceIds.eighthButton;
            Button eighthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (eighthButton == null) {
                break missingId;
            }

            id = ResourceIds.firstSwitch;
            SwitchMaterial firstSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = ResourceIds.thirdInputLayout;
            TsTextInputLayout thirdInputLayout = (TsTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.ninthButton;
            Button ninthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ninthButton == null) {
                break missingId;
            }

            id = ResourceIds.tenthButton;
            Button tenthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tenthButton == null) {
                break missingId;
            }

            id = ResourceIds.eleventhButton;
            Button eleventhButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (eleventhButton == null) {
                break missingId;
            }

            // The dropdown's two parts are resolved back to back, layout first, so if both are
            // absent the message names the layout's ID.
            id = ResourceIds.dropdownLayout;
            TextInputLayout dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (dropdownLayout == null) {
                break missingId;
            }

            id = ResourceIds.dropdownField;
            AutoCompleteTextView dropdownField = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (dropdownField == null) {
                break missingId;
            }

            id = ResourceIds.twelfthButton;
            Button twelfthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (twelfthButton == null) {
                break missingId;
            }

            id = ResourceIds.thirteenthButton;
            Button thirteenthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirteenthButton == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.fourteenthButton;
            Button fourteenthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fourteenthButton == null) {
                break missingId;
            }

            id = ResourceIds.secondSwitch;
            SwitchMaterial secondSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = ResourceIds.footerText;
            TsTextView footerText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.fifteenthButton;
            Button fifteenthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fifteenthButton == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, each of the 33 locals is non-null, which is
            // what the @NonNull fields rely on.
            id = ResourceIds.fourthInputLayout;
            TsTextInputLayout fourthInputLayout = (TsTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputLayout == null) {
                break missingId;
            }

            // The root cast happens only after all lookups, so a root that is not a
            // ConstraintLayout but contains every ID throws ClassCastException, not the
            // missing-view exception.
            return new FormConstraintBinding((ConstraintLayout) rootView, firstButton, titleText, firstInputLayout, subtitleText, checkBox, secondButton, secondInputLayout, labelText, hintText, thirdButton, valueText, captionText, fourthButton, fifthButton, sixthButton, statusText, seventhButton, eighthButton, firstSwitch, thirdInputLayout, ninthButton, tenthButton, eleventhButton, dropdownLayout, dropdownField, twelfthButton, thirteenthButton, toolbar, fourteenthButton, secondSwitch, footerText, fifteenthButton, fourthInputLayout);
        }
        // This line is reached only by a break, and id holds the ID of the failing lookup. For
        // example, if statusText is absent, the message names statusText's resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null being returned, so callers of bind
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout; the result is the same view that
     * was given to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
