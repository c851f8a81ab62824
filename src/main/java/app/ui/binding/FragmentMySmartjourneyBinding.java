/*
 * Inflates fragment_my_smartjourney, or wraps a view that is already inflated, and keeps a header
 * view, the no-subscription group and eight UserAccountButton fields as typed references. Both
 * inflate overloads end in bind, which checks the ten ids in a fixed order and throws on the first
 * one that is missing. Inflation always uses attachToRoot false and adds the root by hand, so bind
 * receives the new root and never the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.R;
import at.talrerix.ts.views.custom.UserAccountButton;

/**
 * Binds the Smart Journey overview (R.layout.fragment_my_smartjourney): a header view, the group
 * shown without a subscription and the link buttons. All are required.
 */
public final class FragmentMySmartjourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final Group sjNoSubscriptionGroup;

  @NonNull
  public final UserAccountButton faqButton;

  @NonNull
  public final UserAccountButton onboardingButton;

  @NonNull
  public final UserAccountButton privacyButton;

  @NonNull
  public final UserAccountButton settingsButton;

  @NonNull
  public final UserAccountButton sjArchiveButton;

  @NonNull
  public final UserAccountButton sjPaymentMethodButton;

  @NonNull
  public final UserAccountButton sjSubscriptionButton;

  @NonNull
  public final UserAccountButton termsButton;

  private FragmentMySmartjourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerView, @NonNull Group sjNoSubscriptionGroup,
      @NonNull UserAccountButton faqButton, @NonNull UserAccountButton onboardingButton,
      @NonNull UserAccountButton privacyButton, @NonNull UserAccountButton settingsButton,
      @NonNull UserAccountButton sjArchiveButton, @NonNull UserAccountButton sjPaymentMethodButton,
      @NonNull UserAccountButton sjSubscriptionButton, @NonNull UserAccountButton termsButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.sjNoSubscriptionGroup = sjNoSubscriptionGroup;
    this.faqButton = faqButton;
    this.onboardingButton = onboardingButton;
    this.privacyButton = privacyButton;
    this.settingsButton = settingsButton;
    this.sjArchiveButton = sjArchiveButton;
    this.sjPaymentMethodButton = sjPaymentMethodButton;
    this.sjSubscriptionButton = sjSubscriptionButton;
    this.termsButton = termsButton;
  }

  @NonNull
  public static FragmentMySmartjourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySmartjourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; passing attachToParent through
    // would return the parent when it is true, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_my_smartjourney, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySmartjourneyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      // The order of the checks decides which id is reported: if both faqButton and termsButton
      // are missing, only faqButton is named.
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.sjNoSubscriptionGroup;
      Group sjNoSubscriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (sjNoSubscriptionGroup == null) {
        break missingId;
      }

      id = R.id.faqButton;
      UserAccountButton faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.onboardingButton;
      UserAccountButton onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      UserAccountButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      UserAccountButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.sjArchiveButton;
      UserAccountButton sjArchiveButton = ViewBindings.findChildViewById(rootView, id);
      if (sjArchiveButton == null) {
        break missingId;
      }

      id = R.id.sjPaymentMethodButton;
      UserAccountButton sjPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (sjPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.sjSubscriptionButton;
      UserAccountButton sjSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (sjSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      UserAccountButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentMySmartjourneyBinding((ConstraintLayout) rootView, headerView,
          sjNoSubscriptionGroup, faqButton, onboardingButton, privacyButton, settingsButton,
          sjArchiveButton, sjPaymentMethodButton, sjSubscriptionButton, termsButton);
    }
    // getResourceName gives the package:type/entry form of the id left set when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
