/*
 * Gives typed references into a scrolling panel layout: a LinearLayout root with a back button, a
 * title and subtitle, a LinearLayout content area, a ConstraintLayout header and a
 * NestedScrollView. inflate creates the layout and passes its root to bind. bind finds six
 * children by id in a fixed order and throws a NullPointerException naming the first missing one.
 * It reads the same sheetContainer, sheetLayout and sheetScrollView ids as DetailSheetBinding but
 * expects its own view types under them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TsImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TsTextView subtitleView;

  @NonNull
  public final TsTextView titleView;

  /**
   * Parameter order follows the lookup order in bind, with title before header and subtitle after
   * it, unlike the field order.
   */
  private ScrollPanelBinding(@NonNull LinearLayout rootView, @NonNull TsImageButton backButton,
      @NonNull LinearLayout contentLayout, @NonNull TsTextView titleView,
      @NonNull ConstraintLayout headerLayout, @NonNull TsTextView subtitleView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root, not the parent, goes to bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(LayoutIds.scrollPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break leaves id on the failed lookup. For instance, a layout that has every other id but
    // lacks the back button reports sheetBackButton, the first id tried.
    missingId: {
      id = ResourceIds.sheetBackButton;
      TsImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Expected here as a LinearLayout. A child of another type under this id fails with
      // ClassCastException at the assignment instead of the missing-view message.
      id = ResourceIds.sheetContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.sheetHeaderTitle;
      TsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // headerLayout comes from sheetLayout and must be a ConstraintLayout.
      id = ResourceIds.sheetLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.sheetHeaderSubtitle;
      TsTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.sheetScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found.
      return new ScrollPanelBinding((LinearLayout) rootView, backButton, contentLayout,
          titleView, headerLayout, subtitleView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
