package navbar

import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.AppIcons

/**
 * The SmartJourney button's look: a running tracking shows check-out, otherwise check-in; the
 * colour also tells whether the SmartJourney tab is selected.
 */
enum class SjButtonState(val colorRes: Int, val iconRes: Int, val descriptionKey: String) {
    TRACKING_SELECTED(AppColors.sjHeaderSubscription, AppIcons.checkout, "sj.navigation.button.tracking.selected.altText"),
    TRACKING_UNSELECTED(AppColors.realtime, AppIcons.checkout, "sj.navigation.button.tracking.unselected.altText"),
    NONTRACKING_SELECTED(AppColors.navItemSelectedBackground, AppIcons.checkIn, "sj.navigation.button.nontracking.selected.altText"),
    NONTRACKING_UNSELECTED(AppColors.trackingIdleBackground, AppIcons.checkIn, "sj.navigation.button.nontracking.unselected.altText")
}
