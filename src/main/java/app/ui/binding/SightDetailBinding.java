/*
 * Resolves the required child views under a NestedScrollView root once, in bind, and stores them
 * in final fields for callers. bind walks the ids in a fixed order, leaves the labelled block at
 * the first id that finds nothing and turns that id into a NullPointerException naming the
 * resource; otherwise it casts the root and calls the private constructor, which only stores its
 * arguments. The ids ViewIds.sightImage and ViewIds.sightValidation are also read by
 * SightListBinding, where sightImage goes into an ImageView field rather than a TsImageView one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ViewIds;
import at.talrerix.ts.views.custom.SightValidationView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageView;
import at.talrerix.ts.views.custom.TsTextView;

/**
 * Holds the root NestedScrollView and its 48 required child views. Each child is found once in
 * bind, so callers use the fields with no further lookups. Every field is non-null because the
 * only constructor is private and bind throws before calling it if any child is missing.
 */
public final class SightDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as NestedScrollView. A NestedScrollView takes only one direct child, so
   * every view below lives in that child's subtree, which is where the lookups search.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to ViewIds.sightImage, not to an id named after the field.
   */
  @NonNull
  public final TsImageView imageView;

  @NonNull
  public final TsButton primaryButton;

  /**
   * One of eight fields typed as plain View; for these any widget with the id matches, so their
   * lookups can fail only when the view is absent, never on its type.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TsButton secondaryButton;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final TsTextView subtitleText;

  @NonNull
  public final TsButton cancelButton;

  @NonNull
  public final TsButton confirmButton;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View spacer;

  @NonNull
  public final TsTextView captionText;

  /**
   * A Guideline can be moved at run time, for example with setGuidelinePercent, which shifts every
   * view constrained to it.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Bound to ViewIds.detailBody; the field name differs from the id name.
   */
  @NonNull
  public final TsTextView detailText;

  @NonNull
  public final TsButton optionButton;

  @NonNull
  public final TsButton extraButton;

  @NonNull
  public final TsTextView infoText;

  @NonNull
  public final TsButton moreButton;

  /**
   * Bound to ViewIds.sightValidation, the same id SightListBinding looks up for its own
   * validationView.
   */
  @NonNull
  public final SightValidationView validationView;

  @NonNull
  public final TsImageView badgeImage;

  @NonNull
  public final TsButton retryButton;

  @NonNull
  public final TsTextView messageText;

  /**
   * A ConstraintLayout Group draws nothing; its visibility is applied to every view it references,
   * so a visibility set directly on one of those views can be overridden by the group.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TsTextView noteText;

  @NonNull
  public final TsTextView hintText;

  @NonNull
  public final TsButton closeButton;

  /**
   * Typed as the platform ImageView, unlike the TsImageView fields imageView, badgeImage and
   * ticketImageView.
   */
  @NonNull
  public final ImageView aztecCodeImageView;

  @NonNull
  public final TsButton calendarButton;

  @NonNull
  public final View calendarDivider;

  @NonNull
  public final TsButton cancellationButton;

  @NonNull
  public final TsTextView cancellationPossibleDescriptionTextView;

  @NonNull
  public final TsTextView cancellationPossibleTitleTextView;

  @NonNull
  public final View dividerInsurance;

  @NonNull
  public final TsTextView journeyInsuranceDescriptionTextView;

  @NonNull
  public final TsButton journeyInsuranceInfoButton;

  @NonNull
  public final TsButton journeyInsurancePolicyButton;

  @NonNull
  public final TsTextView journeyInsuranceTitleTextView;

  @NonNull
  public final TsButton postCheckoutButton;

  @NonNull
  public final TsButton showCodeButton;

  @NonNull
  public final TsButton tariffsButton;

  @NonNull
  public final TsImageView ticketImageView;

  /**
   * Like contentGroup, a Group whose visibility is applied to the views it references.
   */
  @NonNull
  public final Group undoGroup;

  @NonNull
  public final TsTextView undoTextView;

  @NonNull
  public final TsButton vcButton;

  @NonNull
  public final TsButton voucherButton;

  /**
   * Reachable only from bind. Eighteen parameters are TsButton and many others are TsTextView or
   * View, so the compiler cannot catch two arguments swapped in the call; the call in bind must
   * follow this list one for one.
   */
  private SightDetailBinding(@NonNull NestedScrollView rootView, @NonNull TsImageView imageView,
      @NonNull TsButton primaryButton, @NonNull View overlayView, @NonNull TsButton secondaryButton,
      @NonNull TsTextView titleText, @NonNull TsTextView subtitleText,
      @NonNull TsButton cancelButton, @NonNull TsButton confirmButton,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull View spacer, @NonNull TsTextView captionText,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull TsTextView detailText, @NonNull TsButton optionButton, @NonNull TsButton extraButton,
      @NonNull TsTextView infoText, @NonNull TsButton moreButton,
      @NonNull SightValidationView validationView, @NonNull TsImageView badgeImage,
      @NonNull TsButton retryButton, @NonNull TsTextView messageText, @NonNull Group contentGroup,
      @NonNull TsTextView noteText, @NonNull TsTextView hintText, @NonNull TsButton closeButton,
      @NonNull ImageView aztecCodeImageView, @NonNull TsButton calendarButton,
      @NonNull View calendarDivider, @NonNull TsButton cancellationButton,
      @NonNull TsTextView cancellationPossibleDescriptionTextView,
      @NonNull TsTextView cancellationPossibleTitleTextView, @NonNull View dividerInsurance,
      @NonNull TsTextView journeyInsuranceDescriptionTextView,
      @NonNull TsButton journeyInsuranceInfoButton, @NonNull TsButton journeyInsurancePolicyButton,
      @NonNull TsTextView journeyInsuranceTitleTextView, @NonNull TsButton postCheckoutButton,
      @NonNull TsButton showCodeButton, @NonNull TsButton tariffsButton,
      @NonNull TsImageView ticketImageView, @NonNull Group undoGroup,
      @NonNull TsTextView undoTextView, @NonNull TsButton vcButton,
      @NonNull TsButton voucherButton) {
    // Only assignments happen here; no view is changed, so building the binding has no effect on
    // the layout.
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.overlayView = overlayView;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.spacer = spacer;
    this.captionText = captionText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.detailText = detailText;
    this.optionButton = optionButton;
    this.extraButton = extraButton;
    this.infoText = infoText;
    this.moreButton = moreButton;
    this.validationView = validationView;
    this.badgeImage = badgeImage;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.contentGroup = contentGroup;
    this.noteText = noteText;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.aztecCodeImageView = aztecCodeImageView;
    this.calendarButton = calendarButton;
    this.calendarDivider = calendarDivider;
    this.cancellationButton = cancellationButton;
    this.cancellationPossibleDescriptionTextView = cancellationPossibleDescriptionTextView;
    this.cancellationPossibleTitleTextView = cancellationPossibleTitleTextView;
    this.dividerInsurance = dividerInsurance;
    this.journeyInsuranceDescriptionTextView = journeyInsuranceDescriptionTextView;
    this.journeyInsuranceInfoButton = journeyInsuranceInfoButton;
    this.journeyInsurancePolicyButton = journeyInsurancePolicyButton;
    this.journeyInsuranceTitleTextView = journeyInsuranceTitleTextView;
    this.postCheckoutButton = postCheckoutButton;
    this.showCodeButton = showCodeButton;
    this.tariffsButton = tariffsButton;
    this.ticketImageView = ticketImageView;
    this.undoGroup = undoGroup;
    this.undoTextView = undoTextView;
    this.vcButton = vcButton;
    this.voucherButton = voucherButton;
  }

  /**
   * Returns the root bind received, narrowed to NestedScrollView from the View type ViewBinding
   * declares, so callers can use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id the error names: with both ViewIds.detailHint and
   * ViewIds.voucherButton missing, the message names detailHint, the earlier step, and
   * voucherButton is never looked up. A lookup that finds a view of another type fails with
   * ClassCastException at its assignment, where the generic result is cast to the local's type.
   */
  @NonNull
  public static SightDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null on this first step, so bind
      // throws naming ViewIds.sightImage without trying any other id.
      id = ViewIds.sightImage;
      TsImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.detailPrimaryButton;
      TsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.detailOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.detailSecondaryButton;
      TsButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.detailTitle;
      TsTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      TsTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailCancelButton;
      TsButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.detailConfirmButton;
      TsButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.detailDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.detailDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.detailDividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ViewIds.detailDividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = ViewIds.detailSpacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.detailCaption;
      TsTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Both guidelines are required like every other child; a layout without them cannot be bound
      // with this class and makes bind throw.
      id = ViewIds.detailStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.detailEndGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.detailBody;
      TsTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.detailOptionButton;
      TsButton optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = ViewIds.detailExtraButton;
      TsButton extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = ViewIds.detailInfo;
      TsTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.detailMoreButton;
      TsButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // Same id SightListBinding uses; both bindings expect a SightValidationView there.
      id = ViewIds.sightValidation;
      SightValidationView validationView = ViewBindings.findChildViewById(rootView, id);
      if (validationView == null) {
        break missingId;
      }

      id = ViewIds.detailBadge;
      TsImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.detailRetryButton;
      TsButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.detailMessage;
      TsTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.detailContentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.detailNote;
      TsTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.detailHint;
      TsTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.detailCloseButton;
      TsButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // From this step on each id name matches its field name; every earlier id carries a detail
      // or sight prefix instead.
      id = ViewIds.aztecCodeImageView;
      ImageView aztecCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (aztecCodeImageView == null) {
        break missingId;
      }

      id = ViewIds.calendarButton;
      TsButton calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = ViewIds.calendarDivider;
      View calendarDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarDivider == null) {
        break missingId;
      }

      id = ViewIds.cancellationButton;
      TsButton cancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancellationButton == null) {
        break missingId;
      }

      id = ViewIds.cancellationPossibleDescriptionTextView;
      TsTextView cancellationPossibleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPossibleDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.cancellationPossibleTitleTextView;
      TsTextView cancellationPossibleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPossibleTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.dividerInsurance;
      View dividerInsurance = ViewBindings.findChildViewById(rootView, id);
      if (dividerInsurance == null) {
        break missingId;
      }

      id = ViewIds.journeyInsuranceDescriptionTextView;
      TsTextView journeyInsuranceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (journeyInsuranceDescriptionTextView == null) {
        break missingId;
      }

      // journeyInsuranceInfoButton and journeyInsurancePolicyButton share TsButton and sit next to
      // each other in the call below, so swapping them there would still compile.
      id = ViewIds.journeyInsuranceInfoButton;
      TsButton journeyInsuranceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (journeyInsuranceInfoButton == null) {
        break missingId;
      }

      id = ViewIds.journeyInsurancePolicyButton;
      TsButton journeyInsurancePolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (journeyInsurancePolicyButton == null) {
        break missingId;
      }

      id = ViewIds.journeyInsuranceTitleTextView;
      TsTextView journeyInsuranceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (journeyInsuranceTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.postCheckoutButton;
      TsButton postCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (postCheckoutButton == null) {
        break missingId;
      }

      id = ViewIds.showCodeButton;
      TsButton showCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (showCodeButton == null) {
        break missingId;
      }

      id = ViewIds.tariffsButton;
      TsButton tariffsButton = ViewBindings.findChildViewById(rootView, id);
      if (tariffsButton == null) {
        break missingId;
      }

      id = ViewIds.ticketImageView;
      TsImageView ticketImageView = ViewBindings.findChildViewById(rootView, id);
      if (ticketImageView == null) {
        break missingId;
      }

      // Groups are children in the view tree too, so they are found by the same lookup as visible
      // widgets.
      id = ViewIds.undoGroup;
      Group undoGroup = ViewBindings.findChildViewById(rootView, id);
      if (undoGroup == null) {
        break missingId;
      }

      id = ViewIds.undoTextView;
      TsTextView undoTextView = ViewBindings.findChildViewById(rootView, id);
      if (undoTextView == null) {
        break missingId;
      }

      id = ViewIds.vcButton;
      TsButton vcButton = ViewBindings.findChildViewById(rootView, id);
      if (vcButton == null) {
        break missingId;
      }

      // The last lookup; past this check every local passed to the constructor is non-null.
      id = ViewIds.voucherButton;
      TsButton voucherButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherButton == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every lookup passes, so a wrong root type with
      // all ids present fails here with ClassCastException.
      return new SightDetailBinding((NestedScrollView) rootView, imageView, primaryButton,
          overlayView, secondaryButton, titleText, subtitleText, cancelButton, confirmButton,
          dividerTop, dividerBottom, dividerLeft, dividerRight, spacer, captionText, startGuideline,
          endGuideline, detailText, optionButton, extraButton, infoText, moreButton, validationView,
          badgeImage, retryButton, messageText, contentGroup, noteText, hintText, closeButton,
          aztecCodeImageView, calendarButton, calendarDivider, cancellationButton,
          cancellationPossibleDescriptionTextView, cancellationPossibleTitleTextView,
          dividerInsurance, journeyInsuranceDescriptionTextView,
          journeyInsuranceInfoButton, journeyInsurancePolicyButton,
          journeyInsuranceTitleTextView, postCheckoutButton, showCodeButton,
          tariffsButton, ticketImageView, undoGroup, undoTextView, vcButton,
          voucherButton);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name for the id held
    // in id, for example the entry for ViewIds.tariffsButton when that button alone is missing; it
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully built binding or throws here; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
