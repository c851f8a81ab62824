/*
 * Holds typed references to an image, two texts and a button inside an already inflated
 * ConstraintLayout root. bind looks up R.id.imageView, R.id.imageTextTitle, R.id.imageTextButton
 * and R.id.subtitleText in that order below the root and throws a NullPointerException naming the
 * first absent id; the binding is built only when all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView imageView;
    /**
     * titleText comes from R.id.imageTextTitle, not from an id named titleText; subtitleText comes
     * from R.id.subtitleText.
     */
    public final TsTextView titleText, subtitleText;
    public final TsButton button;

    /**
     * Parameters follow the lookup order, so button precedes subtitleText here though the fields
     * declare it after.
     */
    private ImageTextBinding(ConstraintLayout rootLayout, ImageView imageView, TsTextView titleText, TsButton button, TsTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.button = button;
        this.subtitleText = subtitleText;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.imageTextTitle;
            TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.imageTextButton;
                TsButton button = (TsButton) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.subtitleText;
                    TsTextView subtitleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // rootView is cast only once all four lookups succeed; a root of another
                        // class then throws ClassCastException.
                        return new ImageTextBinding((ConstraintLayout) rootView, imageView, titleText, button, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
