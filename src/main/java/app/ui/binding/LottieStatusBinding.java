/*
 * Binds a status screen whose root is a ScrollView, collecting its two buttons, three animation
 * views, title and message texts, inner layout and divider into typed fields. bind looks up each
 * child by id in order and builds the instance through the private constructor once all are found.
 * A missing child ends binding with a NullPointerException that names its id. contentScrollView is
 * not searched for: it is the root itself, so contentScrollView and getRoot return the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final TsButton button;
    @NonNull public final LottieAnimationView lottieFirst;
    @NonNull public final LottieAnimationView lottieSecond;
    @NonNull public final LottieAnimationView lottieThird;
    @NonNull public final TsTextView titleText;
    @NonNull public final TsButton actionButton;
    /**
     * Refers to the same ScrollView as rootView, because bind passes the cast root for both.
     */
    @NonNull public final ScrollView contentScrollView;
    @NonNull public final ConstraintLayout layout;
    @NonNull public final TsTextView messageText;
    @NonNull public final View divider;

    private LottieStatusBinding(
            ScrollView rootView, TsButton button, LottieAnimationView lottieFirst,
            LottieAnimationView lottieSecond, LottieAnimationView lottieThird, TsTextView titleText,
            TsButton actionButton, ScrollView contentScrollView, ConstraintLayout layout,
            TsTextView messageText, View divider) {
        this.rootView = rootView;
        this.button = button;
        this.lottieFirst = lottieFirst;
        this.lottieSecond = lottieSecond;
        this.lottieThird = lottieThird;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentScrollView = contentScrollView;
        this.layout = layout;
        this.messageText = messageText;
        this.divider = divider;
    }

    @Override
    @NonNull public ScrollView getRoot() {
        return rootView;
    }

    @NonNull public static LottieStatusBinding bind(@NonNull View view) {

        // Holds the id of the lookup in progress, so a break leaves it on the first missing child.
        int id;
        missingId: {
            id = ResourceIds.lottieStatusButton;
            TsButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.lottieFirst;
            LottieAnimationView lottieFirst = ViewBindings.findChildViewById(view, id);
            if (lottieFirst == null) {
                break missingId;
            }

            id = ResourceIds.lottieSecond;
            LottieAnimationView lottieSecond = ViewBindings.findChildViewById(view, id);
            if (lottieSecond == null) {
                break missingId;
            }

            id = ResourceIds.lottieThird;
            LottieAnimationView lottieThird = ViewBindings.findChildViewById(view, id);
            if (lottieThird == null) {
                break missingId;
            }

            id = ResourceIds.lottieStatusTitle;
            TsTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.lottieStatusActionButton;
            TsButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            // No lookup here, because the root itself serves as the content scroll view. This cast
            // runs partway through the sequence, so a root that is not a ScrollView throws
            // ClassCastException after the first six children are found and before layout,
            // messageText and divider are checked.
            ScrollView contentScrollView = (ScrollView) view;

            id = ResourceIds.lottieStatusLayout;
            ConstraintLayout layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.lottieStatusMessage;
            TsTextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            // Declared as plain View, so a view of any class with this id is accepted, and only
            // its absence fails.
            id = ResourceIds.lottieStatusDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // Casts the root again. This cannot fail here, because the same cast has already
            // succeeded for contentScrollView.
            return new LottieStatusBinding(((ScrollView) view), button, lottieFirst, lottieSecond,
                    lottieThird, titleText, actionButton, contentScrollView, layout, messageText,
                    divider);
        }
        // Reached only after a break, with id still holding the id of the child that was not
        // found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
