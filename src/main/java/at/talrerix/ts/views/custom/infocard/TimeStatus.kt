/*
 * Maps each time status to the color resource InfoCardTimeView uses to draw that time.
 */
package at.talrerix.ts.views.custom.infocard

import androidx.annotation.ColorRes
import at.talrerix.ticketing.R

enum class TimeStatus(@ColorRes val colorRes: Int) {
    PAST(R.color.timePast),
    NORMAL(R.color.btnTT),
    REALTIME(R.color.timeRealtime),
    DELAYED(R.color.btnAS)
}
