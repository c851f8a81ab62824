/*
 * Looks up the fourteen required children of an inflated view by id and keeps them in final
 * fields, so screen code reads them directly instead of searching the tree again. bind is the only
 * way to build an instance: it runs the lookups in a fixed order, stops at the first id that finds
 * nothing, and turns that id into a NullPointerException naming the resource. The private
 * constructor only stores what bind passes, and getRoot hands back the same root bind received,
 * typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ViewIds;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.infocard.InfoCardPlatformView;
import at.talrerix.ts.views.custom.infocard.InfoCardTimeView;
import at.talrerix.ts.views.custom.vehicle.VehiclesView;

/**
 * Holds a ConstraintLayout root with a barrier, two guidelines, four info cards, six text views
 * and a vehicles view. All are required, so each field is non-null once bind returns.
 */
public final class InfoCardsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout rather than the
   * plain View the ViewBinding interface declares, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing; ConstraintLayout places it at the outermost edge of the views it
   * references, so constraints tied to it move as those views change size.
   */
  @NonNull
  public final Barrier infoBarrier;

  /**
   * Bound to ViewIds.infoStartGuideline, not to an id named after the field; a Guideline is an
   * invisible line that other children constrain against.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final InfoCardPlatformView platformCard;

  @NonNull
  public final InfoCardTimeView departureCard;

  @NonNull
  public final InfoCardTimeView arrivalCard;

  @NonNull
  public final TsTextView platformText;

  @NonNull
  public final TsTextView timeText;

  @NonNull
  public final TsTextView delayText;

  @NonNull
  public final TsTextView durationText;

  @NonNull
  public final VehiclesView vehiclesView;

  /**
   * Bound to its own id, separate from arrivalCard, although both fields are InfoCardTimeView.
   */
  @NonNull
  public final InfoCardTimeView infoCardTimeViewArrival;

  @NonNull
  public final TsTextView tstextviewArrivalAttention;

  @NonNull
  public final TsTextView tstextviewDepartureAttention;

  /**
   * Called only from bind, after each argument has been checked for null. Arguments are positional
   * and several share a type, so swapping, for example, timeText and delayText in that call would
   * still compile and wire each field to the other view.
   */
  private InfoCardsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier infoBarrier,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull InfoCardPlatformView platformCard, @NonNull InfoCardTimeView departureCard,
      @NonNull InfoCardTimeView arrivalCard, @NonNull TsTextView platformText,
      @NonNull TsTextView timeText, @NonNull TsTextView delayText,
      @NonNull TsTextView durationText, @NonNull VehiclesView vehiclesView,
      @NonNull InfoCardTimeView infoCardTimeViewArrival,
      @NonNull TsTextView tstextviewArrivalAttention,
      @NonNull TsTextView tstextviewDepartureAttention) {
    this.rootView = rootView;
    this.infoBarrier = infoBarrier;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.platformCard = platformCard;
    this.departureCard = departureCard;
    this.arrivalCard = arrivalCard;
    this.platformText = platformText;
    this.timeText = timeText;
    this.delayText = delayText;
    this.durationText = durationText;
    this.vehiclesView = vehiclesView;
    this.infoCardTimeViewArrival = infoCardTimeViewArrival;
    this.tstextviewArrivalAttention = tstextviewArrivalAttention;
    this.tstextviewDepartureAttention = tstextviewDepartureAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the children of rootView for each id in turn. If both the delay text and the vehicles
   * view are absent, the exception names ViewIds.infoDelayText only, because it is checked first.
   * A view found with the right id but another type fails with ClassCastException at its
   * assignment, where the generic result is cast to the local's type.
   */
  @NonNull
  public static InfoCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // findChildViewById looks only inside the root's children; if rootView is not a ViewGroup it
      // returns null on this first step, and bind throws naming this id without trying any other.
      id = ViewIds.infoBarrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = ViewIds.infoStartGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.infoEndGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.infoPlatformCard;
      InfoCardPlatformView platformCard = ViewBindings.findChildViewById(rootView, id);
      if (platformCard == null) {
        break missingId;
      }

      id = ViewIds.infoDepartureCard;
      InfoCardTimeView departureCard = ViewBindings.findChildViewById(rootView, id);
      if (departureCard == null) {
        break missingId;
      }

      id = ViewIds.infoArrivalCard;
      InfoCardTimeView arrivalCard = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCard == null) {
        break missingId;
      }

      id = ViewIds.infoPlatformText;
      TsTextView platformText = ViewBindings.findChildViewById(rootView, id);
      if (platformText == null) {
        break missingId;
      }

      id = ViewIds.infoTimeText;
      TsTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.infoDelayText;
      TsTextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = ViewIds.infoDurationText;
      TsTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.infoVehicles;
      VehiclesView vehiclesView = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesView == null) {
        break missingId;
      }

      id = ViewIds.infoCardTimeViewArrival;
      InfoCardTimeView infoCardTimeViewArrival = ViewBindings.findChildViewById(rootView, id);
      if (infoCardTimeViewArrival == null) {
        break missingId;
      }

      id = ViewIds.tstextviewArrivalAttention;
      TsTextView tstextviewArrivalAttention = ViewBindings.findChildViewById(rootView, id);
      if (tstextviewArrivalAttention == null) {
        break missingId;
      }

      id = ViewIds.tstextviewDepartureAttention;
      TsTextView tstextviewDepartureAttention = ViewBindings.findChildViewById(rootView, id);
      if (tstextviewDepartureAttention == null) {
        break missingId;
      }

      // The cast happens only after all fourteen children are found. A root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new InfoCardsBinding((ConstraintLayout) rootView, infoBarrier, startGuideline,
          endGuideline, platformCard, departureCard, arrivalCard, platformText, timeText,
          delayText, durationText, vehiclesView, infoCardTimeViewArrival,
          tstextviewArrivalAttention, tstextviewDepartureAttention);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message is readable rather than a number; it throws Resources.NotFoundException
    // instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully wired binding or throws here; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
