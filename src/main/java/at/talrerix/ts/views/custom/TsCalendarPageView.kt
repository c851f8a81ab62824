/*
 * Shows a date as a calendar sheet: a header with "today" or the weekday, the day of month, the
 * month label, and a spoken description. setDate is the entry point. It fills the texts, colours
 * the header and sets the content description, and the texts and description depend on whether the
 * date is the server's current day from TimeProvider.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.config.TimeProvider
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import datetime.DateFormat2
import datetime.DateFormatter
import datetime.dayOfWeekKey
import datetime.monthKey
import javax.inject.Inject
import labels.LabelStore
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Custom calendar page view.
 */
class TsCalendarPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TsCalendarPageViewBase(context, attrs, defStyleAttr) {

    private var headerText: TsTextView
    private var dayNumberText: TsTextView
    private var weekdayText: TsTextView

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var serverTime: TimeProvider

    init {
        inflate(context, ResourceIds2.tsCalendarPageView, this)

        headerText = findViewById(ResourceIds.calendarPageHeader)
        dayNumberText = findViewById(ResourceIds.calendarPageDayNumber)
        weekdayText = findViewById(ResourceIds.calendarPageWeekday)
    }

    /**
     * Only the date part is used, and a null dateTime leaves the view unchanged.
     */
    fun setDateTime(dateTime: LocalDateTime?, isBeforeToday: Boolean) {
        val date = dateTime?.toLocalDate()
        setDate(date, isBeforeToday)
    }

    fun setDate(date: LocalDate?, isBeforeToday: Boolean = false) {
        // A null date returns before any text, colour or description is set, so the view keeps its
        // previous contents.
        if (date == null) {
            return
        }

        setDateText(date)
        setBackgroundColor(isBeforeToday)
        setContentDescription(date)
    }

    private fun setBackgroundColor(isBeforeToday: Boolean) {
        // Only the header is tinted: neutral for past dates and primary otherwise. Primary is also
        // the default, since isBeforeToday defaults to false.
        val color = if (isBeforeToday) {
            AppColors.neutral
        } else {
            AppColors.primary
        }
        headerText.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    private fun setContentDescription(date: LocalDate) {
        // For the server's today, the date goes into the label as an argument. For other days it
        // is appended after ": ". Both use DateFormat2.dd_MM_yyyy.
        contentDescription = if (DateFormatter.isSameDayAsServer(date, serverTime)) {
            labels.translate(
                "homescreen.infocards.validToday.altText",
                date.format(DateFormat2.dd_MM_yyyy.createFormatter()),
            )
        } else {
            labels.translate("homescreen.infocards.validOn.altText") +
                ": " +
                date.format(DateFormat2.dd_MM_yyyy.createFormatter())
        }
    }

    private fun setDateText(date: LocalDate) {
        headerText.text = if (DateFormatter.isSameDayAsServer(date, serverTime)) {
            labels.translate("order.validityInfo.today")
        } else {
            labels.translate(date.dayOfWeekKey())
        }

        dayNumberText.text = date.dayOfMonth.toString();
        // This view receives the month label, not a weekday. The weekday appears in the header for
        // days other than today.
        weekdayText.text = labels.translate(date.monthKey())
    }
}
