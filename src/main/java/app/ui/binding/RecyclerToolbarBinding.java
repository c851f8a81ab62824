/*
 * Binds an inflated layout whose ConstraintLayout root contains a RecyclerView and a toolbar. bind
 * looks up R.id.recyclerView and then R.id.toolbar below the root, throwing a NullPointerException
 * that names the first id not found, and otherwise wraps both views with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.TsToolbar;

public final class RecyclerToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TsToolbar toolbar;

    private RecyclerToolbarBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, TsToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static RecyclerToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            TsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new RecyclerToolbarBinding((ConstraintLayout) rootView, recyclerView, toolbar);
            }
        }
        // If the recycler view is missing, the toolbar is never searched and the message names
        // R.id.recyclerView; the toolbar id appears only when the recycler view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
