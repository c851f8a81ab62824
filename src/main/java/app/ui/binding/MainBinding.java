/*
 * Binds the main screen layout to typed references for its navigation bar, fragment container,
 * title, action button, overlay, constraint Group, a nested content section and an offline
 * message. Both inflate overloads end in bind, which looks the children up one at a time and
 * throws NullPointerException naming the first absent id. The content child is passed to
 * ButtonTextBinding.bind, and that nested binding is what this class keeps.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import at.talrerix.ticketing.LayoutIds;
import at.talrerix.ticketing.R;
import at.talrerix.ticketing.ResourceIds;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View navDivider;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final TsImageButton actionButton;

  @NonNull
  public final View overlay;

  @NonNull
  public final Group group;

  /**
   * Holds the ButtonTextBinding built from the content child rather than the raw view, so callers
   * reach that section's views through this nested binding.
   */
  @NonNull
  public final ButtonTextBinding content;

  @NonNull
  public final TsTextView offlineTextview;

  private MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View navDivider,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TsTextView titleText,
      @NonNull TsImageButton actionButton, @NonNull View overlay, @NonNull Group group,
      @NonNull ButtonTextBinding content, @NonNull TsTextView offlineTextview) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.navDivider = navDivider;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.overlay = overlay;
    this.group = group;
    this.content = content;
    this.offlineTextview = offlineTextview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no parent to resolve its own
   * layout parameters against.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only when attachToParent is true. Inflating with false and then calling addView
   * makes the inflater return the inflated root itself.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mainLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = ResourceIds.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ResourceIds.navDivider;
      View navDivider = ViewBindings.findChildViewById(rootView, id);
      if (navDivider == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.mainTitle;
      TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.mainActionButton;
      TsImageButton actionButton = (TsImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.mainOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.mainGroup;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.mainContent;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs only after the content view is found. If this nested bind throws, the exception
      // leaves this method directly, because the break-and-report path covers only the lookups
      // made here.
      ButtonTextBinding binding_content = ButtonTextBinding.bind(content);

      // This id comes from the R class of the ticketing package; the null check and the error
      // message work the same way as for the other ids.
      id = R.id.offlineTextview;
      TsTextView offlineTextview = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTextview == null) {
        break missingId;
      }

      // The root is cast only here, after every child and the nested binding have succeeded, so a
      // root that is not a ConstraintLayout throws ClassCastException rather than a missing-view
      // error.
      return new MainBinding((ConstraintLayout) rootView, bottomNavigation, navDivider,
          fragmentContainer, titleText, actionButton, overlay, group, binding_content, offlineTextview);
    }
    // id holds the first missing id. For example, if both the overlay and the offline message are
    // absent, only the overlay is named, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
