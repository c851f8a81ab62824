/*
 * Finds the eleven required children of a screen root by id, keeps them in final fields and hands
 * the root back through getRoot typed as ConstraintLayout. bind does all lookups in a fixed order
 * and either builds the binding or throws a NullPointerException naming the resource of the first
 * id not found. The constructor runs only once every lookup has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ticketing.ViewIds;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsToolbar;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with this id matches and only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ErrorLayoutView errorView;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final TsTextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ConstraintLayout inside the root, not the root itself, since findChildViewById
   * searches only the root's children.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsImageButton backButton;

  @NonNull
  public final TsImageButton menuButton;

  @NonNull
  public final TsTextView emptyText;

  @NonNull
  public final TsToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only bind calls this. backButton and menuButton share TsImageButton, and titleText,
   * subtitleText and emptyText share TsTextView, so a swapped argument in the call would compile
   * and bind the wrong views.
   */
  private PagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
      @NonNull ErrorLayoutView errorView, @NonNull TsTextView titleText,
      @NonNull TsTextView subtitleText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull TsImageButton backButton,
      @NonNull TsImageButton menuButton, @NonNull TsTextView emptyText, @NonNull TsToolbar toolbar,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.errorView = errorView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The eleven lookups run in declaration order. A new required view needs a new lookup step
   * inside the block, a matching constructor parameter and field, and the same position in the
   * final call.
   */
  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.pagerOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.pagerError;
      ErrorLayoutView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.pagerTitle;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pagerSubtitle;
      TsTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.pagerProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.pagerContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.pagerBackButton;
      TsImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.pagerMenuButton;
      TsImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.pagerEmptyText;
      TsTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.pagerToolbar;
      TsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup: reaching the return below means every argument is non-null.
      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type still reports a missing id
      // first if one is absent, and otherwise fails here with ClassCastException.
      return new PagerScreenBinding((ConstraintLayout) rootView, overlayView, errorView, titleText,
          subtitleText, progressBar, contentLayout, backButton, menuButton, emptyText, toolbar,
          pager);
    }
    // id still holds the value set just before the failed lookup, for example
    // ViewIds.pagerProgress when the progress bar is absent but the four views checked before it
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
