/*
 * Binds a LinearLayout-rooted layout that holds a connection view and an info card. It works
 * either from an existing view tree through bind, or by first inflating the layout through one of
 * the two inflate overloads. Both inflate paths end in bind, so every route checks that both
 * children exist before an instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ticketing.ResourceIds2;
import at.talrerix.ts.views.custom.ConnectionView;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectionInfoBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConnectionView connectionView;

    @NonNull
    public final InfoCardHimView himInfoCard;

    private ConnectionInfoBinding2(@NonNull LinearLayout rootView, @NonNull ConnectionView connectionView, @NonNull InfoCardHimView himInfoCard) {
        this.rootView = rootView;
        this.connectionView = connectionView;
        this.himInfoCard = himInfoCard;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionInfoBinding2 bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one ends in the exception below.
        int id;
        // id is assigned before each lookup so that after a break it names the view that was not
        // found; the connection view is checked first, so if both are absent the message names
        // connectionView.
        missingId: {
            id = ResourceIds.connectionView;
            ConnectionView connectionView = (ConnectionView) ViewBindings.findChildViewById(rootView, id);
            if (connectionView == null) {
                break missingId;
            }

            id = ResourceIds.connectionHimInfoCard;
            InfoCardHimView himInfoCard = (InfoCardHimView) ViewBindings.findChildViewById(rootView, id);
            if (himInfoCard == null) {
                break missingId;
            }

            return new ConnectionInfoBinding2((LinearLayout) rootView, connectionView, himInfoCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConnectionInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent to derive layout params from and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionInfoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view. Attaching is then done by hand, so bind always receives the
        // inflated layout's own root rather than the parent. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(ResourceIds2.connectionInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout missing a required child has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }
}
