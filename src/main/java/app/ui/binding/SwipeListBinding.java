/*
 * Binds a list screen made of a title, a pull-to-refresh container, a RecyclerView and an
 * empty-list message, each held in a typed final field. bind is the only factory: it looks up the
 * four children by id and throws NullPointerException naming the first one missing. contentLayout
 * and the private root are the same ConstraintLayout, so contentLayout and getRoot return one
 * object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.talrerix.ts.views.custom.TsTextView;

import at.talrerix.ticketing.ResourceIds;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up and kept like the other children, so it must exist in the layout even when the list
   * has items; bind does not look at visibility.
   */
  @NonNull
  public final TsTextView noTicketsMessageTextView;

  private SwipeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TsTextView titleText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TsTextView noTicketsMessageTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.noTicketsMessageTextView = noTicketsMessageTextView;
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException even when all
      // four children exist. The result of this cast becomes contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // On a missing view the message names the first absent one in this order: title, refresh
      // layout, list, empty message.
      id = ResourceIds.swipeListTitle;
      TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ResourceIds.swipeListRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.noTicketsMessageTextView;
      TsTextView noTicketsMessageTextView = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (noTicketsMessageTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; the earlier cast has already succeeded, so this one
      // cannot fail.
      return new SwipeListBinding((ConstraintLayout) rootView, contentLayout, titleText,
          swipeRefresh, recyclerView, noTicketsMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
