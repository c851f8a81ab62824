/*
 * Binds the offer form card to typed references for 25 named children: buttons, constraint helpers
 * (a barrier, a flow and four guidelines), nested layouts, three progress bars, custom offer and
 * traveller views, and text. Instances come only from bind, so the card must be inflated before
 * bind is called. bind looks the ids up in field order and stops at the first one absent, throwing
 * NullPointerException with that id's resource name. The root here is a CardView, not a
 * ConstraintLayout as in most other bindings in this package, and getRoot returns it as a
 * CardView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import at.talrerix.ts.views.custom.InfoCardTitleView;
import at.talrerix.ts.views.custom.RtaOfferDeviationsView;
import at.talrerix.ts.views.custom.TravellersView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

import at.talrerix.ticketing.ResourceIds;

/**
 * Holds twenty-six final references in all, the card root plus 25 children; each is set once in
 * the constructor and never reassigned.
 */
public final class OfferFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barrier and Flow are ConstraintLayout helper views. They are found and cast like any other
   * child, so a view with this id but a different class fails with ClassCastException.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TsButton primaryButton;

  @NonNull
  public final TsButton secondaryButton;

  @NonNull
  public final Flow flow;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final RtaOfferDeviationsView deviationsView;

  @NonNull
  public final View separator;

  /**
   * The four guidelines are looked up in the order first, second, third, fourth, and the first
   * absent one is the one named in the error.
   */
  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final Guideline guidelineFourth;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TsImageButton closeButton;

  @NonNull
  public final InfoCardTitleView infoCardTitle;

  @NonNull
  public final LinearLayout sectionLayout;

  /**
   * Each of the three progress bars is checked on its own, so a layout that leaves out any one of
   * them makes bind throw.
   */
  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TravellersView travellersView;

  @NonNull
  public final TsButton submitButton;

  @NonNull
  public final TsTextView titleText;

  @NonNull
  public final TsTextView summaryText;

  /**
   * Takes its arguments in the same order as the lookups in bind and the field declarations. Many
   * arguments share a type (four Guidelines, three ProgressBars, several TsButtons and
   * TsTextViews), so swapping two of them would still compile and would silently mix up the
   * fields.
   */
  private OfferFormBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull Space spacer, @NonNull TsButton primaryButton, @NonNull TsButton secondaryButton,
      @NonNull Flow flow, @NonNull View divider, @NonNull ConstraintLayout formLayout,
      @NonNull RtaOfferDeviationsView deviationsView, @NonNull View separator,
      @NonNull Guideline guidelineFirst, @NonNull Guideline guidelineSecond,
      @NonNull Guideline guidelineThird, @NonNull Guideline guidelineFourth,
      @NonNull ImageView iconImage, @NonNull TsImageButton closeButton,
      @NonNull InfoCardTitleView infoCardTitle, @NonNull LinearLayout sectionLayout,
      @NonNull ProgressBar progressOne, @NonNull ProgressBar progressTwo,
      @NonNull ProgressBar progressThree, @NonNull ConstraintLayout footerLayout,
      @NonNull TravellersView travellersView, @NonNull TsButton submitButton,
      @NonNull TsTextView titleText, @NonNull TsTextView summaryText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.spacer = spacer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.flow = flow;
    this.divider = divider;
    this.formLayout = formLayout;
    this.deviationsView = deviationsView;
    this.separator = separator;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.guidelineFourth = guidelineFourth;
    this.iconImage = iconImage;
    this.closeButton = closeButton;
    this.infoCardTitle = infoCardTitle;
    this.sectionLayout = sectionLayout;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.footerLayout = footerLayout;
    this.travellersView = travellersView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  /**
   * Precondition: rootView is a CardView containing every one of the 25 ids below. No child is
   * optional, so any absent id ends binding with an exception.
   */
  @NonNull
  public static OfferFormBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set.
    int id;
    missingId: {
      id = ResourceIds.offerBarrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.offerSpacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.offerPrimaryButton;
      TsButton primaryButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.offerSecondaryButton;
      TsButton secondaryButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.offerFlow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ResourceIds.offerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // formLayout and footerLayout are separate ConstraintLayout children found by id. Neither of
      // them is the root, which is the CardView.
      id = ResourceIds.offerFormLayout;
      ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // Custom view types are cast straight from the lookup result, so the layout must declare
      // exactly these classes, or subclasses of them, for these ids.
      id = ResourceIds.offerDeviations;
      RtaOfferDeviationsView deviationsView = (RtaOfferDeviationsView) ViewBindings.findChildViewById(rootView, id);
      if (deviationsView == null) {
        break missingId;
      }

      id = ResourceIds.offerSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.offerGuidelineFirst;
      Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = ResourceIds.offerGuidelineSecond;
      Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = ResourceIds.offerGuidelineThird;
      Guideline guidelineThird = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThird == null) {
        break missingId;
      }

      id = ResourceIds.offerGuidelineFourth;
      Guideline guidelineFourth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFourth == null) {
        break missingId;
      }

      id = ResourceIds.offerIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.offerCloseButton;
      TsImageButton closeButton = (TsImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.offerInfoCardTitle;
      InfoCardTitleView infoCardTitle = (InfoCardTitleView) ViewBindings.findChildViewById(rootView, id);
      if (infoCardTitle == null) {
        break missingId;
      }

      id = ResourceIds.offerSection;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = ResourceIds.offerProgressOne;
      ProgressBar progressOne = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = ResourceIds.offerProgressTwo;
      ProgressBar progressTwo = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = ResourceIds.offerProgressThree;
      ProgressBar progressThree = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = ResourceIds.offerFooter;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.offerTravellers;
      TravellersView travellersView = (TravellersView) ViewBindings.findChildViewById(rootView, id);
      if (travellersView == null) {
        break missingId;
      }

      id = ResourceIds.offerSubmitButton;
      TsButton submitButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.offerTitle;
      TsTextView titleText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.offerSummary;
      TsTextView summaryText = (TsTextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The root is cast to CardView only after all 25 lookups succeed, so a root of any other
      // class throws ClassCastException at this point.
      return new OfferFormBinding((CardView) rootView, barrier, spacer, primaryButton,
          secondaryButton, flow, divider, formLayout, deviationsView, separator, guidelineFirst,
          guidelineSecond, guidelineThird, guidelineFourth, iconImage, closeButton, infoCardTitle,
          sectionLayout, progressOne, progressTwo, progressThree, footerLayout, travellersView,
          submitButton, titleText, summaryText);
    }
    // id names the first absent child in lookup order. For example, a card missing both the close
    // button and the summary reports only the close button, because its lookup runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the CardView root itself. The return type is declared as CardView, so callers need no
   * cast.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
