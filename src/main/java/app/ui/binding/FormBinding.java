/*
 * Wraps a form screen's view tree in typed, non-null references to seventeen child views, so
 * callers do not look each one up themselves. A caller passes the root view to bind, which
 * resolves every child by resource id in a fixed order and hands them to the private constructor.
 * After that the instance only holds references, and getRoot returns the root. The first id with
 * no matching child aborts binding with a NullPointerException that names the id, so bind never
 * returns a partly filled instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsCheckBox;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class FormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, unlike the child fields. It is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View separator;
    @NonNull public final TsButton button1;
    @NonNull public final ImageView imageView1;
    @NonNull public final TsTextView text1;
    @NonNull public final ImageView imageView2;
    @NonNull public final TsTextView text2;
    @NonNull public final ImageView imageView3;
    @NonNull public final TsTextView text3;
    @NonNull public final ImageView imageView4;
    @NonNull public final TsTextView text4;
    @NonNull public final TsButton button2;
    @NonNull public final Space space;
    /**
     * text5 and text6 are bound to the shared infoText and titleText ids, which ToolbarFormBinding
     * binds to its own text4 and text5, so the numbers in these field names do not follow the id
     * names.
     */
    @NonNull public final TsTextView text5;
    @NonNull public final TsCheckBox checkBox;
    @NonNull public final TsButton button3;
    @NonNull public final TsTextView text6;
    @NonNull public final TsToolbar toolbar;

    /**
     * Private, so bind is the only way to build an instance. The constructor stores its arguments
     * without checking them and relies on bind having already rejected nulls.
     */
    private FormBinding(
            ConstraintLayout rootView, View separator, TsButton button1, ImageView imageView1,
            TsTextView text1, ImageView imageView2, TsTextView text2, ImageView imageView3,
            TsTextView text3, ImageView imageView4, TsTextView text4, TsButton button2, Space space,
            TsTextView text5, TsCheckBox checkBox, TsButton button3, TsTextView text6,
            TsToolbar toolbar) {
        this.rootView = rootView;
        this.separator = separator;
        this.button1 = button1;
        this.imageView1 = imageView1;
        this.text1 = text1;
        this.imageView2 = imageView2;
        this.text2 = text2;
        this.imageView3 = imageView3;
        this.text3 = text3;
        this.imageView4 = imageView4;
        this.text4 = text4;
        this.button2 = button2;
        this.space = space;
        this.text5 = text5;
        this.checkBox = checkBox;
        this.button3 = button3;
        this.text6 = text6;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static FormBinding bind(@NonNull View view) {

        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that just failed, which the code after the block turns into the error message.
        int id;
        // Every lookup follows the same steps: set id, search the children of view, and break out
        // of the block on null. The checks run top to bottom, so if both button1 and checkBox are
        // missing, only button1's id is reported.
        missingId: {
            id = ResourceIds.formSeparator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.formButton1;
            // findChildViewById is generic, so assigning its result to a typed local inserts a
            // cast. A child found under this id but of another class throws ClassCastException
            // here instead of reaching the null check.
            TsButton button1 = ViewBindings.findChildViewById(view, id);
            if (button1 == null) {
                break missingId;
            }

            id = ResourceIds.formImage1;
            ImageView imageView1 = ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = ResourceIds.formText1;
            TsTextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = ResourceIds.formImage2;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.formText2;
            TsTextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = ResourceIds.formImage3;
            ImageView imageView3 = ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = ResourceIds.formText3;
            TsTextView text3 = ViewBindings.findChildViewById(view, id);
            if (text3 == null) {
                break missingId;
            }

            id = ResourceIds.formImage4;
            ImageView imageView4 = ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = ResourceIds.formText4;
            TsTextView text4 = ViewBindings.findChildViewById(view, id);
            if (text4 == null) {
                break missingId;
            }

            id = ResourceIds.formButton2;
            TsButton button2 = ViewBindings.findChildViewById(view, id);
            if (button2 == null) {
                break missingId;
            }

            id = ResourceIds.formSpace;
            Space space = ViewBindings.findChildViewById(view, id);
            if (space == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TsTextView text5 = ViewBindings.findChildViewById(view, id);
            if (text5 == null) {
                break missingId;
            }

            id = ResourceIds.formCheckBox;
            TsCheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.formButton3;
            TsButton button3 = ViewBindings.findChildViewById(view, id);
            if (button3 == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TsTextView text6 = ViewBindings.findChildViewById(view, id);
            if (text6 == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups have succeeded. The root cast comes last, so
            // a root that is not a ConstraintLayout throws ClassCastException only after every
            // child has been found.
            return new FormBinding(((ConstraintLayout) view), separator, button1, imageView1, text1,
                    imageView2, text2, imageView3, text3, imageView4, text4, button2, space, text5,
                    checkBox, button3, text6, toolbar);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // package:type/entry name for the message, and the exception type is NullPointerException
        // even though nothing was dereferenced.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
