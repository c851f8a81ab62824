/*
 * Binds a form screen with a toolbar: three image-and-text pairs, a nested layout, two further
 * texts and the toolbar, all found by id under a ConstraintLayout root. bind checks the ten
 * children in a fixed order and passes them to the private constructor only once all are present.
 * If one is absent, the code after the labeled block throws a NullPointerException carrying that
 * id's resource name. Afterwards the instance just holds the references, with getRoot returning
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class ToolbarFormBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView imageView1;
    /**
     * A ConstraintLayout nested inside the root and distinct from rootView, although both have the
     * same type.
     */
    @NonNull public final ConstraintLayout layout;
    @NonNull public final TsTextView text1;
    @NonNull public final ImageView imageView2;
    @NonNull public final TsTextView text2;
    @NonNull public final ImageView imageView3;
    @NonNull public final TsTextView text3;
    /**
     * text4 and text5 are bound to the shared infoText and titleText ids, the same ones
     * FormBinding binds to its text5 and text6.
     */
    @NonNull public final TsTextView text4;
    @NonNull public final TsTextView text5;
    @NonNull public final TsToolbar toolbar;

    private ToolbarFormBinding(
            ConstraintLayout rootView, ImageView imageView1, ConstraintLayout layout,
            TsTextView text1, ImageView imageView2, TsTextView text2, ImageView imageView3,
            TsTextView text3, TsTextView text4, TsTextView text5, TsToolbar toolbar) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.layout = layout;
        this.text1 = text1;
        this.imageView2 = imageView2;
        this.text2 = text2;
        this.imageView3 = imageView3;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static ToolbarFormBinding bind(@NonNull View view) {

        int id;
        // Each lookup sets id first and breaks on null, so only the first missing child in this
        // order is reported.
        missingId: {
            id = ResourceIds.toolbarFormImage1;
            ImageView imageView1 = ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormLayout;
            // Typed lookup: a view with this id that is not a ConstraintLayout throws
            // ClassCastException here instead of being reported as missing.
            ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormText1;
            TsTextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormImage2;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormText2;
            TsTextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormImage3;
            ImageView imageView3 = ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = ResourceIds.toolbarFormText3;
            TsTextView text3 = ViewBindings.findChildViewById(view, id);
            if (text3 == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TsTextView text4 = ViewBindings.findChildViewById(view, id);
            if (text4 == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TsTextView text5 = ViewBindings.findChildViewById(view, id);
            if (text5 == null) {
                break missingId;
            }

            // Shares the toolbar id with FormBinding and RecyclerListBinding.
            id = ResourceIds.toolbar;
            TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast throws ClassCastException
            // if view is not a ConstraintLayout.
            return new ToolbarFormBinding(((ConstraintLayout) view), imageView1, layout, text1,
                    imageView2, text2, imageView3, text3, text4, text5, toolbar);
        }
        // Reached only via a break. getResourceName names the id that failed for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
