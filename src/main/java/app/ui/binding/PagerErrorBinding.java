/*
 * Binds an inflated screen with a header, toolbar, pager, progress bar and error view to typed
 * final fields. bind searches below the root for nine ids in fixed order, from R.id.headerView to
 * R.id.pager, and stops at the first one missing, throwing a NullPointerException that names it.
 * Only when all nine exist does it cast the root to ConstraintLayout and pass every view to the
 * private constructor, whose parameter order matches the lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class PagerErrorBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Declared as View, so any widget with R.id.headerView passes.
     */
    public final View headerView;

    /**
     * A nested ConstraintLayout found by R.id.contentLayout; since the search covers only views
     * below the root, this is never the root itself, which is held separately in rootLayout.
     */
    public final ConstraintLayout contentLayout;
    public final TsImageButton backButton, closeButton;
    /**
     * Bound from R.id.pagerTitleText; the field name differs from the id.
     */
    public final TsTextView titleText;

    public final ErrorLayoutView errorView;
    public final ProgressBar progressBar;
    public final TsToolbar toolbar;

    public final ViewPager2 pager;

    private PagerErrorBinding(ConstraintLayout rootLayout, View headerView, ConstraintLayout contentLayout,
                              TsImageButton backButton, TsImageButton closeButton, TsTextView titleText,
                              ErrorLayoutView errorView, ProgressBar progressBar, TsToolbar toolbar, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootLayout; }

    @NonNull
    public static PagerErrorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.headerView;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = R.id.contentLayout;
            // Steps up to titleText rely on inferred types and later steps cast explicitly; either
            // way a view of another class with the matching id throws ClassCastException instead
            // of the missing-view exception.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.backButton;
                TsImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = R.id.closeButton;
                    TsImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = R.id.pagerTitleText;
                        TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.errorView;
                            ErrorLayoutView errorView = (ErrorLayoutView) ViewBindings.findChildViewById(rootView, id);
                            if (errorView != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.toolbar;
                                    // The eighth lookup; if only the toolbar is absent, the pager
                                    // is never searched and the message names R.id.toolbar.
                                    TsToolbar toolbar = (TsToolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = R.id.pager;
                                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                        if (pager != null) {
                                            // Arguments are passed in lookup order, which here
                                            // also matches the field declaration order.
                                            return new PagerErrorBinding((ConstraintLayout) rootView, headerView,
                                                    contentLayout, backButton, closeButton, titleText, errorView,
                                                    progressBar, toolbar, pager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
