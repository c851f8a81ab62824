/*
 * Collects typed references to a card's close button, container, icon and three text views under a
 * CardView root. The static bind method resolves each child by resource ID in a fixed order and
 * calls the private constructor only once all six are found; otherwise it throws with the name of
 * the first ID it could not resolve.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardContentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view handed to bind, cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TsImageButton closeButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TsTextView titleView;

    @NonNull
    public final TsTextView subtitleView;

    @NonNull
    public final TsTextView detailView;

    /**
     * Private, so bind is the one way to build an instance, and every argument has passed a null
     * check before it arrives here.
     */
    private CardContentBinding(@NonNull CardView rootView, @NonNull TsImageButton closeButton, @NonNull ConstraintLayout container, @NonNull ImageView iconView, @NonNull TsTextView titleView, @NonNull TsTextView subtitleView, @NonNull TsTextView detailView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one ends in the exception below.
        int id;
        // Control leaves this labelled block early only through break, so the lines after it run
        // exactly when a lookup returned null.
        missingId: {
            id = ResourceIds.closeButton;
            TsImageButton closeButton = (TsImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.titleView;
            TsTextView titleView = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.subtitleView;
            TsTextView subtitleView = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ResourceIds.detailView;
            TsTextView detailView = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root of another type fails
            // with ClassCastException rather than the missing-view error.
            return new CardContentBinding((CardView) rootView, closeButton, container, iconView, titleView, subtitleView, detailView);
        }
        // id still holds the ID of the lookup that failed. For example, if iconView is absent, the
        // titleView, subtitleView and detailView lookups never run and the message names the
        // icon's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
