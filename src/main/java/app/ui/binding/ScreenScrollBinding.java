/*
 * Holds typed references to twenty views under a ScrollView root: an animation view, plain and
 * custom buttons, a calendar page, a slider, an input layout, a ViewPager2, a travellers view and
 * several info-card views. bind is the only factory. It resolves every child by ID in a fixed
 * order, and either builds the binding with all twenty or throws naming the first ID not found.
 * Callers inflate the layout themselves and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.custom.InfoCardTitleView;
import at.talrerix.ts.views.custom.TravellersView;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsCalendarPageView;
import at.talrerix.ts.views.custom.TsTextInputLayout;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimView;
import at.talrerix.ts.views.custom.infocard.InfoCardPlatformView;
import at.talrerix.ts.views.custom.infocard.InfoCardTimeView;
import at.talrerix.ts.views.custom.slider.TsSlider;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenScrollBinding implements ViewBinding {
    /**
     * Not looked up: it is the view passed to bind, cast to ScrollView after every child is found,
     * and is exposed through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Buttons come in two declared types: plain Button for the four ordinal fields and TsButton
     * for primaryAction, secondaryAction and submitButton. The field type decides the cast in
     * bind, so a view whose class changes in the layout must change type here too, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TsCalendarPageView calendarView;

    /**
     * Same view type as the card in ConnectionInfoBinding2, but read here from scrollHimInfoCard
     * rather than connectionHimInfoCard.
     */
    @NonNull
    public final InfoCardHimView himInfoCard;

    @NonNull
    public final TsButton primaryAction;

    @NonNull
    public final TsButton secondaryAction;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final TsSlider slider;

    @NonNull
    public final TsButton submitButton;

    @NonNull
    public final TsTextInputLayout inputLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The four time cards share one type, so only the ID decides which field receives which card;
     * exchanging two IDs in bind still compiles and binds the cards to the wrong fields.
     */
    @NonNull
    public final InfoCardTimeView firstTimeCard;

    @NonNull
    public final InfoCardTimeView secondTimeCard;

    @NonNull
    public final InfoCardTimeView thirdTimeCard;

    @NonNull
    public final InfoCardTimeView fourthTimeCard;

    @NonNull
    public final TravellersView travellersView;

    @NonNull
    public final InfoCardPlatformView platformCard;

    @NonNull
    public final InfoCardTitleView titleCard;

    /**
     * Parameters follow bind's lookup order exactly. Runs of same-typed arguments, such as the
     * four InfoCardTimeViews or the Button and TsButton groups, would still compile if reordered,
     * so the order must be matched by hand.
     */
    private ScreenScrollBinding(@NonNull ScrollView rootView, @NonNull LottieAnimationView animationView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TsCalendarPageView calendarView, @NonNull InfoCardHimView himInfoCard, @NonNull TsButton primaryAction, @NonNull TsButton secondaryAction, @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull TsSlider slider, @NonNull TsButton submitButton, @NonNull TsTextInputLayout inputLayout, @NonNull ViewPager2 viewPager, @NonNull InfoCardTimeView firstTimeCard, @NonNull InfoCardTimeView secondTimeCard, @NonNull InfoCardTimeView thirdTimeCard, @NonNull InfoCardTimeView fourthTimeCard, @NonNull TravellersView travellersView, @NonNull InfoCardPlatformView platformCard, @NonNull InfoCardTitleView titleCard) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.calendarView = calendarView;
        this.himInfoCard = himInfoCard;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.slider = slider;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.viewPager = viewPager;
        this.firstTimeCard = firstTimeCard;
        this.secondTimeCard = secondTimeCard;
        this.thirdTimeCard = thirdTimeCard;
        this.fourthTimeCard = fourthTimeCard;
        this.travellersView = travellersView;
        this.platformCard = platformCard;
        this.titleCard = titleCard;
    }

    @NonNull
    public static ScreenScrollBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one ends in the exception below.
        int id;
        // Every lookup assigns id first, so after a break the code below can name the view that
        // was not found.
        missingId: {
            id = ResourceIds.animationView;
            // A root that is not a ViewGroup makes findChildViewById return null here, so the
            // error then names the animation view's ID rather than saying anything about the root.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The plain buttons are read from scroll-prefixed IDs, which keeps them apart from the
            // similarly named buttons in FormConstraintBinding.
            id = ResourceIds.scrollFirstButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.scrollSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.calendarView;
            TsCalendarPageView calendarView = (TsCalendarPageView) ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = ResourceIds.scrollHimInfoCard;
            InfoCardHimView himInfoCard = (InfoCardHimView) ViewBindings.findChildViewById(rootView, id);
            if (himInfoCard == null) {
                break missingId;
            }

            id = ResourceIds.primaryAction;
            TsButton primaryAction = (TsButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryAction == null) {
                break missingId;
            }

            id = ResourceIds.secondaryAction;
            TsButton secondaryAction = (TsButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryAction == null) {
                break missingId;
            }

            id = ResourceIds.scrollThirdButton;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.scrollFourthButton;
            Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = ResourceIds.slider;
            TsSlider slider = (TsSlider) ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = ResourceIds.submitButton;
            TsButton submitButton = (TsButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.inputLayout;
            TsTextInputLayout inputLayout = (TsTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ResourceIds.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The time cards are resolved in ordinal order, so if the second and fourth are both
            // absent, only the second is reported.
            id = ResourceIds.firstTimeCard;
            InfoCardTimeView firstTimeCard = (InfoCardTimeView) ViewBindings.findChildViewById(rootView, id);
            if (firstTimeCard == null) {
                break missingId;
            }

            id = ResourceIds.secondTimeCard;
            InfoCardTimeView secondTimeCard = (InfoCardTimeView) ViewBindings.findChildViewById(rootView, id);
            if (secondTimeCard == null) {
                break missingId;
            }

            id = ResourceIds.thirdTimeCard;
            InfoCardTimeView thirdTimeCard = (InfoCardTimeView) ViewBindings.findChildViewById(rootView, id);
            if (thirdTimeCard == null) {
                break missingId;
            }

            id = ResourceIds.fourthTimeCard;
            InfoCardTimeView fourthTimeCard = (InfoCardTimeView) ViewBindings.findChildViewById(rootView, id);
            if (fourthTimeCard == null) {
                break missingId;
            }

            id = ResourceIds.travellersView;
            TravellersView travellersView = (TravellersView) ViewBindings.findChildViewById(rootView, id);
            if (travellersView == null) {
                break missingId;
            }

            id = ResourceIds.platformCard;
            InfoCardPlatformView platformCard = (InfoCardPlatformView) ViewBindings.findChildViewById(rootView, id);
            if (platformCard == null) {
                break missingId;
            }

            // This is the last of the twenty lookups; reaching the return means every @NonNull
            // field will get a real view.
            id = ResourceIds.titleCard;
            InfoCardTitleView titleCard = (InfoCardTitleView) ViewBindings.findChildViewById(rootView, id);
            if (titleCard == null) {
                break missingId;
            }

            // The ScrollView cast comes only after all lookups, so a wrong root type surfaces as
            // ClassCastException, not as a missing-view error.
            return new ScreenScrollBinding((ScrollView) rootView, animationView, firstButton, secondButton, calendarView, himInfoCard, primaryAction, secondaryAction, thirdButton, fourthButton, slider, submitButton, inputLayout, viewPager, firstTimeCard, secondTimeCard, thirdTimeCard, fourthTimeCard, travellersView, platformCard, titleCard);
        }
        // id is the ID of the lookup that broke out. For example, if slider is missing, the
        // message names the slider's resource and the ten lookups after it are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the return type to ScrollView; the value is the same view that was given to bind.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
