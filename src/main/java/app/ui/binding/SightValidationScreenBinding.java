/*
 * Binds a validation screen inside a NestedScrollView, made up of a button, an image, an error
 * layout, a progress bar and a SightValidationView. bind searches the root's children by id for
 * each of these in turn. Only when all five are found does it construct the binding, with the root
 * cast to NestedScrollView. A missing child ends in a NullPointerException whose message carries
 * that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.SightValidationView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageView;

public final class SightValidationScreenBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView, so bind must receive a root of that class, and any other class
     * fails the cast in bind.
     */
    @NonNull private final NestedScrollView rootView;
    @NonNull public final TsButton button;
    @NonNull public final TsImageView imageView;
    @NonNull public final ErrorLayoutView errorView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final SightValidationView validationView;

    private SightValidationScreenBinding(
            NestedScrollView rootView, TsButton button, TsImageView imageView,
            ErrorLayoutView errorView, ProgressBar progressBar, SightValidationView validationView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.validationView = validationView;
    }

    @Override
    @NonNull public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull public static SightValidationScreenBinding bind(@NonNull View view) {

        int id;
        missingId: {
            id = ResourceIds.sightValidationButton;
            TsButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.sightValidationImage;
            TsImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.sightValidationError;
            // Like the other typed lookups, this one casts the found view to the local's class. A
            // view with this id but of another class therefore throws ClassCastException instead
            // of reaching the null check.
            ErrorLayoutView errorView = ViewBindings.findChildViewById(view, id);
            if (errorView == null) {
                break missingId;
            }

            // Shares the progressBar id with RecyclerListBinding, so both screens resolve their
            // bars through the same constant.
            id = ResourceIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.sightValidationView;
            SightValidationView validationView = ViewBindings.findChildViewById(view, id);
            if (validationView == null) {
                break missingId;
            }

            // Reached only after all five children are found, and the root cast is the last step
            // that can fail.
            return new SightValidationScreenBinding(((NestedScrollView) view), button, imageView, errorView,
                    progressBar, validationView);
        }
        // Turns the id left by the break into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
