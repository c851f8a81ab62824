/*
 * Shows one stop time on an info card, colored by its status, and adds a struck-through scheduled
 * time when an expected time exists. setStationInfo formats the times, picks a TimeStatus from the
 * server clock and the expected time, and stores both in fields. It then calls updateViews, which
 * builds the colored text with formatTime and decides which of the two text views shows it. The
 * fields only carry values between those two calls.
 */
package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.config.TimeProvider
import at.talrerix.ticketing.R
import at.talrerix.ts.views.custom.infocard.TimeStatus.DELAYED
import at.talrerix.ts.views.custom.infocard.TimeStatus.NORMAL
import at.talrerix.ts.views.custom.infocard.TimeStatus.PAST
import at.talrerix.ts.views.custom.infocard.TimeStatus.REALTIME
import datetime.DateFormatter
import javax.inject.Inject
import stationinfo.StationTimeInfo

class InfoCardTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableInfoCardTimeLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var serverTime: TimeProvider

    /**
     * Holds the scheduled time instead when the status is DELAYED, and empty text when no time is
     * known.
     */
    private var displayTime: String = ""
    private var expectedTime: String = ""
    private var status: TimeStatus = TimeStatus.NORMAL

    private val actualTimeView: TextView
    private val scheduledTimeView: TextView

    init {
        inflate(context, R.layout.view_infocard_time, this)
        actualTimeView = findViewById(R.id.time)
        scheduledTimeView = findViewById(R.id.delayed)
    }

    // Hours in bold, minutes in regular weight, both in the given color
    private fun formatTime(@ColorInt color: Int, time: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val hours = getHours(time)
        hours ?: return builder
        val minutes = getMinutes(time)
        minutes ?: return builder

        var start = builder.length
        builder.append(hours)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)

        start = builder.length
        builder.append(":").append(minutes)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Hours come from positions 0-1 and minutes from positions 3-4, so "08:15" gives "08" and
     * "15". For any string under five characters, formatTime returns empty text.
     */
    private fun getHours(time: String) = if (time.length < 5) null else time.subSequence(0, 2)
    private fun getMinutes(time: String) = if (time.length < 5) null else time.subSequence(3, 5)

    private fun updateViews() {
        val actualContent: SpannableStringBuilder
        val view: TextView
        // Delayed: the top view shows the expected time in the delayed color, and the lower view
        // shows the scheduled time struck through in the past color.
        if (status == DELAYED) {
            actualTimeView.visibility = VISIBLE

            actualContent = formatTime(ContextCompat.getColor(context, DELAYED.colorRes), expectedTime)
            val scheduledContent = formatTime(ContextCompat.getColor(context, PAST.colorRes), displayTime)

            scheduledTimeView.paintFlags = scheduledTimeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            scheduledTimeView.text = scheduledContent
            view = actualTimeView
        } else {
            actualTimeView.visibility = GONE
            // Setting only the anti-alias flag drops any strike-through left from an earlier
            // delayed state.
            scheduledTimeView.paintFlags = Paint.ANTI_ALIAS_FLAG
            actualContent = formatTime(ContextCompat.getColor(context, status.colorRes), displayTime)
            view = scheduledTimeView
        }
        view.text = actualContent
    }
    fun setStationInfo(stationInfoType: StationTimeInfo) {
        val time = stationInfoType.time
        val expected = stationInfoType.expectedTime
        val scheduled = stationInfoType.scheduledTime

        displayTime = time?.let { DateFormatter.formatTime(it) } ?: ""

        // Example: with time 10:00, a server clock at 10:05 and no expected time, this gives PAST.
        // With expected 10:07 it gives DELAYED, and 10:07 shows above the struck-through scheduled
        // time. Before 10:00 with no expected time, the realtime flag picks REALTIME or NORMAL.
        status = when {
            time != null && serverTime.getCurrentTime().isAfter(time) -> {
                when (expected) {
                    null -> PAST
                    else -> {
                        expectedTime = DateFormatter.formatTime(expected)
                        displayTime = scheduled?.let { DateFormatter.formatTime(it) } ?: ""
                        DELAYED
                    }
                }
            }

            expected == null -> when {
                stationInfoType.isRealtime -> REALTIME
                else -> NORMAL
            }

            else -> {
                // Any expected time counts as DELAYED, even one equal to the scheduled time.
                expectedTime = DateFormatter.formatTime(expected)
                displayTime = scheduled?.let { DateFormatter.formatTime(it) } ?: ""
                DELAYED
            }
        }

        updateViews()
    }
}
