/*
 * Maps each HIM info category to its icon drawable, resolved through ContextCompat against the
 * given context; InfoCardHimView uses it for every row's icon.
 */
package at.talrerix.ts.views.custom.himinfo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppIcons
import at.talrerix.ts.data.models.himinfo.HimInfo

/**
 * The when ends in an else branch, so categories without their own branch fall back to the default
 * icon and every category yields a resource id.
 */
fun HimInfo.Category.categoryIcon(
    context: Context
): Drawable? {
    return ContextCompat.getDrawable(
        context,
        when (this) {
            HimInfo.Category.CANCELLATION -> AppIcons.himCancellation
            HimInfo.Category.ALTERNATIVE -> AppIcons.himAlternative
            HimInfo.Category.BOARDING_TIME -> AppIcons.himBoardingTime
            HimInfo.Category.CONSTRUCTION -> AppIcons.himConstruction
            HimInfo.Category.INFORMATION -> AppIcons.himInformation
            HimInfo.Category.EMERGENCY_END -> AppIcons.himEmergencyEnd
            HimInfo.Category.UNCERTAIN_TIMETABLE -> AppIcons.himUncertainTimetable

            // FALLBACK
            else -> AppIcons.himDefault
        }
    )
}
