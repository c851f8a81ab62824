/*
 * Holds typed references to a button and a text view inside an already inflated ConstraintLayout
 * root. bind looks up R.id.actionButton, then R.id.textView, below the root and builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the id that failed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ButtonTextBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TsButton button;
    public final ConstraintLayout layout;
    public final TsTextView textView;

    private ButtonTextBinding(ConstraintLayout rootLayout, TsButton button, ConstraintLayout root, TsTextView textView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.layout = root;
        this.textView = textView;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.actionButton;
        TsButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            // the root view itself is also exposed as the layout field
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.textView;
            TsTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast throws ClassCastException when the root is not a ConstraintLayout, but
                // only after both lookups have succeeded.
                return new ButtonTextBinding((ConstraintLayout) rootView, button, root, textView);
            }
        }
        // If actionButton is absent, textView is never searched and the message names
        // R.id.actionButton.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
