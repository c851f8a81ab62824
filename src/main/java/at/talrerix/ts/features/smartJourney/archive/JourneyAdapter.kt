/*
 * Turns a list of smart journeys into RecyclerView rows, using one of three row layouts picked by
 * journey state. getItemViewType maps the state to a view type, and onCreateViewHolder inflates
 * the matching layout. The holder's bind then fills that layout's views using the three span
 * builders. Each builder joins a translated label from LabelStore with a formatted price, date or
 * time, and bolds part of the text.
 */
package at.talrerix.ts.features.smartJourney.archive

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.smartJourney.SjJourney
import at.talrerix.ts.data.models.smartJourney.SjState
import at.talrerix.ts.views.custom.InfoCardTitleView
import at.talrerix.ts.views.custom.TripType
import at.talrerix.ts.views.custom.TsTextView
import datetime.DateFormatter
import datetime.DateFormat2 as DatePattern
import labels.LabelStore
import app.config.getLocale as currentLocale

/**
 * The journey list is kept as passed in and is never changed here, so the adapter has no update
 * path; new data needs a new adapter.
 */
class JourneyAdapter(
    private val journeys: List<SjJourney>,
    private val labels: LabelStore,
) :
    RecyclerView.Adapter<JourneyAdapter.JourneyViewHolder>() {
    companion object {}

    override fun getItemCount(): Int {
        return journeys.size
    }

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        val item = journeys[position]

        holder.bind(item)
    }

    /**
     * Returns null when the journey has no price or the price has no total.
     */
    fun buildPriceSpan(item: SjJourney): SpannableString? {
        return item.price?.total?.let { total ->
            val totalString = String.format(currentLocale(), "\u20AC %.2f", total)
            val label = labels.translate("sj.archive.ticket.header.price")
            val span = "$label $totalString"
            SpannableString(span).apply {
                // Bolding starts right after the label, and the end adds 1 for the joining space,
                // so it reaches the end of the string. For example, label "Price" (5 chars) and "€
                // 3.50" (6 chars) give "Price € 3.50", bold from 5 to 12, which covers the space
                // and the amount.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    label.length,
                    totalString.length + label.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    fun buildDateSpan(item: SjJourney): SpannableString? {
        val startString = item.checkedInAt
        val endString = item.checkedOutAt

        // Both the check-in and check-out times are required; a journey that lacks either gets no
        // date text.
        return if (startString != null && endString != null) {
            // parseDateTime's result is only used through safe calls, so a null result does not
            // throw here.
            val startDateTime = startString.let { DateFormatter.parseDateTime(it) }
            val endDateTime = endString.let { DateFormatter.parseDateTime(it) }

            val startDateString = startDateTime?.format(DatePattern.d_MMM_uuuu.createFormatter())
            val endDateString = endDateTime?.format(DatePattern.d_MMM_uuuu.createFormatter())
            val dateLabelText = labels.translate("sj.archive.infocards.detail.date")
            // The end date is only appended when the journey ends on another day of the month
            val dateSpan = "$dateLabelText $startDateString" +
                if (startDateTime?.dayOfMonth != endDateTime?.dayOfMonth) " - $endDateString" else ""
            SpannableString(dateSpan).apply {
                // Bolding starts at the end of the label, so the separating space and the whole
                // date or date range are bold while the label stays regular.
                setSpan(
                    StyleSpan(Typeface.BOLD), dateLabelText.length, dateSpan.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            null
        }
    }

    fun buildTimeSpan(
        item: SjJourney,
        isStart: Boolean,
    ): SpannableString? {
        // isStart picks the check-in or the check-out time, and further down the matching start or
        // end label; a missing time yields null.
        val dateString = if (isStart) item.checkedInAt else item.checkedOutAt

        return dateString?.let { string ->
            val dateTime = string.let { DateFormatter.parseDateTime(it) }
            val label = if (isStart) {
                labels.translate("sj.archive.infocards.detail.start")
            } else {
                labels.translate("sj.archive.infocards.detail.end")
            }

            // Only hours and minutes are shown, so the date part of the timestamp is dropped.
            val time = dateTime?.format(DatePattern.HH_mm.createFormatter())
            val span = "$label $time"
            SpannableString(span).apply {
                // Unlike the price and date spans, here the label is bold, from 0 to its length,
                // and the time stays regular.
                setSpan(
                    StyleSpan(Typeface.BOLD), 0, label.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    // 0 = current journey, 1 = ended journey, 2 = failed journey
    override fun getItemViewType(position: Int): Int {
        val status = journeys[position].state

        // These numbers must match the layouts in onCreateViewHolder, because bind looks up view
        // IDs that exist only in the layout chosen for this state.
        return when (status) {
            SjState.CALCULATED, SjState.BILLED -> 1
            SjState.FAILED -> 2
            else -> 0
        }
    }

    /**
     * Holds no view references of its own; every bind call looks up its views on itemView with
     * findViewById.
     */
    inner class JourneyViewHolder(
        private val binding: View,
    ) : RecyclerView.ViewHolder(binding) {
        fun bind(item: SjJourney) {
            // Rows in any state other than the three listed fall into the empty else branch, so
            // their inflated layout is shown with nothing bound.
            when (item.state) {
                SjState.CALCULATED, SjState.BILLED -> {
                    val startStation = item.checkinStationName
                    val endStation = item.checkoutStationName

                    // The route is set only when both station names are present, and the title
                    // view is hidden otherwise, so a recycled row cannot show an earlier journey's
                    // route.
                    if (startStation != null && endStation != null) {
                        itemView.findViewById<InfoCardTitleView>(R.id.infoCardTitle)
                            .setRoute(startStation, endStation)
                            .setDirection(TripType.ONE_WAY)
                            .apply()
                    }
                    itemView.findViewById<InfoCardTitleView>(R.id.infoCardTitle).visibility =
                        if (startStation != null && endStation != null) View.VISIBLE else View.GONE

                    itemView.findViewById<TsTextView>(R.id.ticket_ended_header_date)
                        .text = buildDateSpan(item)
                    itemView.findViewById<TsTextView>(R.id.ticket_ended_header_price)
                        .text = buildPriceSpan(item)
                    itemView.findViewById<TsTextView>(R.id.infoCardTimeStart)
                        .text = buildTimeSpan(item, true)
                    itemView.findViewById<TsTextView>(R.id.infoCardDetailStart)
                        .text = item.checkinStationName
                    itemView.findViewById<TsTextView>(R.id.infoCardTimeEnd)
                        .text = buildTimeSpan(item, false)
                    itemView.findViewById<TsTextView>(R.id.infoCardDetailEnd)
                        .text = item.checkoutStationName
                }

                // Failed rows show the date and the two times, but no stations and no price.
                SjState.FAILED -> {
                    itemView.findViewById<TsTextView>(R.id.infoCardDetailDate)
                        .text = buildDateSpan(item)
                    itemView.findViewById<TsTextView>(R.id.infoCardFailedTimeStart)
                        .text = buildTimeSpan(item, true)
                    itemView.findViewById<TsTextView>(R.id.infoCardFailedTimeEnd)
                        .text = buildTimeSpan(item, false)
                }

                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        // getItemViewType returns only 0 to 2, so the exception branch is reached only if the two
        // methods stop agreeing.
        val layoutId = when (viewType) {
            0 -> R.layout.fragment_sj_current_journey
            1 -> R.layout.fragment_sj_ended_journey
            2 -> R.layout.fragment_sj_failed_journey
            else -> throw IllegalArgumentException("Invalid type")
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        val trackView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return JourneyViewHolder(trackView)
    }
}
