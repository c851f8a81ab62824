/*
 * Binds a list screen: bind finds a title text, a progress bar, a RecyclerView and a toolbar among
 * the root's children by id. It passes them, with the root cast to ConstraintLayout, to the
 * private constructor. The first missing id stops binding with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TsTextView titleText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TsToolbar toolbar;

    private RecyclerListBinding(
            ConstraintLayout rootView, TsTextView titleText, ProgressBar progressBar,
            RecyclerView recyclerView, TsToolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static RecyclerListBinding bind(@NonNull View view) {

        int id;
        missingId: {
            // Lookups run in the order below, and only the first missing one is reported.
            id = ResourceIds.recyclerListTitle;
            TsTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The progressBar and toolbar ids are shared with other screens:
            // SightValidationScreenBinding also binds progressBar, and FormBinding and
            // ToolbarFormBinding also bind toolbar.
            id = ResourceIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // all four children exist.
            return new RecyclerListBinding(((ConstraintLayout) view), titleText, progressBar,
                    recyclerView, toolbar);
        }
        // Builds the message from the resource name of the id that failed, the one left in id by
        // the break.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
