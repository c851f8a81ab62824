/*
 * Resolves the children of a card layout into typed fields: a title view, a calendar page, a
 * travellers view, a details layout, two indicators, price, status, route and reduction texts, two
 * buttons, dividers and layout helpers. Only bind is offered, so the caller supplies an already
 * built root. bind checks each id in a fixed order and jumps to a single error path at the first
 * absence, where the stored id becomes the message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.InfoCardTitleView;
import at.talrerix.ts.views.custom.TravellersView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsCalendarPageView;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimView;
import at.talrerix.ts.views.custom.infocard.InfocardLockedIndicator;
import at.talrerix.ts.views.custom.infocard.InfocardWarningIndicator;

/**
 * Binding for the travel card layout, rooted at a CardView. Twenty-one child views are required,
 * including the Barrier and Guideline helpers. Removing any of them from the layout makes bind
 * throw, even if no code reads that field.
 */
public final class TravelCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout helper rather than a visible view. It is still resolved and stored like the
   * others.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, like topDivider, so any class under the id is accepted and only absence
   * fails.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TsCalendarPageView calendarView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final InfoCardHimView himInfoCard;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final InfocardLockedIndicator lockedIndicator;

  /**
   * The three guidelines are stored in middle, end, start order here and in the constructor, while
   * bind looks them up end, middle, start.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TsButton primaryButton;

  @NonNull
  public final TsButton secondaryButton;

  @NonNull
  public final TsTextView priceText;

  @NonNull
  public final TsTextView statusText;

  /**
   * Filled from the unprefixed ResourceIds.spacer, the same id DetailsScrollBinding uses for its
   * spacer.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final InfoCardTitleView titleCard;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TravellersView travellersView;

  @NonNull
  public final InfocardWarningIndicator warningIndicator;

  /**
   * Filled from travelCardJourneyVia. It is looked up second to last, so its absence is reported
   * only if every earlier child exists.
   */
  @NonNull
  public final TsTextView journeyVia;

  /**
   * Filled from the travelCardReduction id. It is the last lookup, so the card is bound only once
   * this view is found.
   */
  @NonNull
  public final TsTextView tsTextViewReduction;

  /**
   * Twenty-two positional parameters, many sharing a type: three Guidelines, two TsButtons, four
   * TsTextViews and two Views. A swapped argument compiles, so keep the call in bind matching this
   * list.
   */
  private TravelCardBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull View bottomDivider, @NonNull TsCalendarPageView calendarView,
      @NonNull LinearLayout detailsLayout, @NonNull InfoCardHimView himInfoCard,
      @NonNull ImageView iconView, @NonNull InfocardLockedIndicator lockedIndicator,
      @NonNull Guideline middleGuide, @NonNull Guideline endGuide, @NonNull Guideline startGuide,
      @NonNull TsButton primaryButton, @NonNull TsButton secondaryButton, @NonNull TsTextView priceText,
      @NonNull TsTextView statusText, @NonNull Space spacer, @NonNull InfoCardTitleView titleCard,
      @NonNull View topDivider, @NonNull TravellersView travellersView,
      @NonNull InfocardWarningIndicator warningIndicator, @NonNull TsTextView journeyVia,
      @NonNull TsTextView tsTextViewReduction) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.calendarView = calendarView;
    this.detailsLayout = detailsLayout;
    this.himInfoCard = himInfoCard;
    this.iconView = iconView;
    this.lockedIndicator = lockedIndicator;
    this.middleGuide = middleGuide;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.priceText = priceText;
    this.statusText = statusText;
    this.spacer = spacer;
    this.titleCard = titleCard;
    this.topDivider = topDivider;
    this.travellersView = travellersView;
    this.warningIndicator = warningIndicator;
    this.journeyVia = journeyVia;
    this.tsTextViewReduction = tsTextViewReduction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root passed to the constructor, which bind has already cast to CardView.
    return rootView;
  }

  @NonNull
  public static TravelCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it holds the failing one when the block is left. For
    // example, a layout lacking only the status text breaks with id at travelCardStatusText after
    // seventeen successful lookups.
    int id;
    missingId: {
      id = ResourceIds.travelCardBarrier;
      // Every lookup assigns to a declared class. A view under the id but of another class raises
      // ClassCastException here, so it gets no missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.travelCardPrimaryButton;
      TsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.travelCardSecondaryButton;
      TsButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.travelCardCalendarView;
      TsCalendarPageView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ResourceIds.travelCardBottomDivider;
      // The bottom divider is resolved before the top divider. If both are missing, bottomDivider
      // is the one named.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.travelCardTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.travelCardEndGuide;
      // Guidelines are resolved end, middle, start, which differs from the order used in the
      // fields and the constructor.
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = ResourceIds.travelCardMiddleGuide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = ResourceIds.travelCardStartGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = ResourceIds.travelCardHimInfo;
      InfoCardHimView himInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (himInfoCard == null) {
        break missingId;
      }

      id = ResourceIds.travelCardTitle;
      InfoCardTitleView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = ResourceIds.travelCardPriceText;
      TsTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.travelCardDetailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.travelCardLockedIndicator;
      InfocardLockedIndicator lockedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockedIndicator == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      // Uses the shared spacer id. The search covers only this root's descendants, so a spacer
      // elsewhere on the screen does not satisfy it.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.travelCardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.travelCardTravellers;
      TravellersView travellersView = ViewBindings.findChildViewById(rootView, id);
      if (travellersView == null) {
        break missingId;
      }

      id = ResourceIds.travelCardStatusText;
      TsTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.travelCardWarningIndicator;
      InfocardWarningIndicator warningIndicator = ViewBindings.findChildViewById(rootView, id);
      if (warningIndicator == null) {
        break missingId;
      }

      id = ResourceIds.travelCardJourneyVia;
      TsTextView journeyVia = ViewBindings.findChildViewById(rootView, id);
      if (journeyVia == null) {
        break missingId;
      }

      id = ResourceIds.travelCardReduction;
      TsTextView tsTextViewReduction = ViewBindings.findChildViewById(rootView, id);
      if (tsTextViewReduction == null) {
        break missingId;
      }

      // The CardView cast runs only after all twenty-one lookups succeed. A wrong root type then
      // throws ClassCastException.
      return new TravelCardBinding((CardView) rootView, barrier, bottomDivider, calendarView,
          detailsLayout, himInfoCard, iconView, lockedIndicator, middleGuide, endGuide,
          startGuide, primaryButton, secondaryButton, priceText, statusText, spacer, titleCard,
          topDivider, travellersView, warningIndicator, journeyVia, tsTextViewReduction);
    }
    // Reached only by a break. getResourceName maps the stored id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, as in the other bindings, with the resource name after a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
