/*
 * Binds a web content screen: two images, a title text, a toolbar and a TsWebView, found by id
 * under a ConstraintLayout root. bind checks them in order and builds the binding with all five
 * only when none is missing. Otherwise it throws a NullPointerException that names the first
 * missing id. The instance only keeps references, and getRoot returns the root passed to bind.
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
import at.talrerix.ts.views.custom.web.TsWebView;

public final class WebViewBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView firstImage;
    @NonNull public final ImageView secondImage;
    @NonNull public final TsTextView titleText;
    @NonNull public final TsToolbar toolbar;
    @NonNull public final TsWebView webView;

    private WebViewBinding(
            ConstraintLayout rootView, ImageView firstImage, ImageView secondImage,
            TsTextView titleText, TsToolbar toolbar, TsWebView webView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static WebViewBinding bind(@NonNull View view) {

        int id;
        missingId: {
            // id is updated before each search, so after a break it holds the id of the child that
            // was not found.
            id = ResourceIds.webViewFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(view, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.webViewSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(view, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.webViewTitle;
            TsTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // Uses a toolbar id of its own, not the shared toolbar id bound by FormBinding,
            // RecyclerListBinding and ToolbarFormBinding.
            id = ResourceIds.webViewToolbar;
            TsToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.webView;
            // A child with this id of another class throws ClassCastException at this assignment
            // rather than being reported as missing.
            TsWebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast happens only after all five children are found.
            return new WebViewBinding(((ConstraintLayout) view), firstImage, secondImage, titleText,
                    toolbar, webView);
        }
        // Reached only through a break, and turns the failing id into its resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
