/*
 * Builds the compact variant of the ticket info-card widget. The whole widget container is a
 * single click target: it opens the ticket for shop cards and the journey preview for timetable
 * cards. As in the large provider, widget ids are filtered through hasLayout before the base
 * onUpdate runs. The timetable view shows only the destination and adds a delay line. That line is
 * computed here from the connection's planned and delayed times, using the origin departure for
 * upcoming cards and the destination arrival for cards in transit.
 */
package at.talrerix.ts.features.widget.ticket

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.formatValidityInfo
import app.support.formatShortDuration
import java.time.Duration
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBase as SmallInfocardWidgetProviderBase

class InfocardWidgetProviderSmall :
    SmallInfocardWidgetProviderBase() {
    override val isExtended = false

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
    ) {
        // Only update widgets that have the correct layout
        super.onUpdate(
            context,
            appWidgetManager,
            appWidgetIds?.filter {
                // Null ids stay null, and ids failing hasLayout are skipped.
                hasLayout(appWidgetManager, it)
            }?.toIntArray(),
        )
    }

    override val layoutId: Int = R.layout.infocard_widget_small

    override fun createShopViews(
        context: Context,
        appwidgetId: Int,
        infoCard: TicketInfoCardDisplayModel,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.infocard_shop_view_small)

        infoCard.productDescriptions.getOrNull(0)?.name?.localized?.let {
            views.setTextViewText(R.id.description_product_name, it)
        }

        infoCard.validityInfo?.let { validityInfo ->
            validityInfo.category?.let { category ->
                views.setTextViewText(R.id.validityText, category.localized)
            }
            views.setTextViewText(R.id.validityDates, validityInfo.formatValidityInfo())
        }

        // This layout has no separate ticket or refresh buttons, so a tap anywhere on the
        // container opens the ticket.
        views.setOnClickPendingIntent(
            R.id.widgetContainer,
            getTicketIntent(context, infoCard.id, appwidgetId),
        )

        return views
    }

    override fun createTimetableViews(
        context: Context,
        appwidgetId: Int,
        infoCard: TicketInfoCardDisplayModel,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.infocard_timetable_view_small)

        infoCard.connection?.let { connection ->
            views.setTextViewText(R.id.toLabel, connection.to.name.trim())

            views.bindReturnTimes(context, infoCard)
            views.bindTimes(context, infoCard)
            views.bindDescription(context, infoCard)
            // Runs only when a connection exists, so cards without one keep the layout's default
            // delay text.
            updateDelayView(views, context, infoCard)
            views.bindSections(context, infoCard)
        }

        views.setOnClickPendingIntent(
            R.id.widgetContainer,
            getJourneyPreviewIntent(context, infoCard.id, appwidgetId),
        )

        return views
    }

    /**
     * Chooses which leg's delay to show. Outside today the text is cleared. In transit it uses the
     * destination arrival, gated on the last section having real-time data; when upcoming it uses
     * the origin departure, gated on the first section; any other state clears the text. If the
     * gating section lacks real-time data, the method returns without touching the view, leaving
     * whatever text and color it already had.
     */
    private fun updateDelayView(
        views: RemoteViews,
        context: Context,
        infocard: TicketInfoCardDisplayModel,
    ) {
        val connection = infocard.connection

        if (!infocard.isToday()) {
            views.setTextViewText(R.id.delayText, "")
            return
        }

        if (infocard.isInTransit()) {
            if (infocard.connection?.sections?.lastOrNull()?.hasRealtime != true) return

            val formatted = formatReturnDuration(connection)
            val text: String
            val color: Int

            // A blank result, meaning one of the two times was missing or the duration formatted
            // to nothing, is shown as on time. A non-blank result is prefixed with "+ " and shown
            // in the delayed color.
            if (formatted.isBlank()) {
                text = labels.translate("widgets.ticketinfocard.timestamps.ontime")
                color = AppColors.onTime
            } else {
                text = "+ $formatted"
                color = AppColors.delayed
            }
            views.setTextViewText(R.id.delayText, text)
            // AppColors values are passed to getColor as color resource ids, resolved without a
            // theme.
            views.setTextColor(R.id.delayText, context.resources.getColor(color, null))
        } else if (infocard.isUpcoming()) {
            if (infocard.connection?.sections?.firstOrNull()?.hasRealtime != true) return

            val formatted = formatOutboundDuration(connection)
            val text: String
            val color: Int

            if (formatted.isBlank()) {
                text = labels.translate("widgets.ticketinfocard.timestamps.ontime")
                color = AppColors.onTime
            } else {
                text = "+ $formatted"
                color = AppColors.delayed
            }
            views.setTextViewText(R.id.delayText, text)
            views.setTextColor(R.id.delayText, context.resources.getColor(color, null))
        } else {
            views.setTextViewText(R.id.delayText, "")
        }
    }

    /**
     * Returns the trimmed span from the planned origin departure to departureDelay, which is
     * treated as a point in time. For example, a departure at 10:00 with departureDelay at 10:05
     * gives a five-minute Duration for formatShortDuration. The result is empty when the
     * connection or either time is null.
     */
    private fun formatOutboundDuration(connection: Connection?): String {
        var formatted = ""
        connection?.let { con ->
            val startTime = con.from.departure
            val endTime = con.from.departureDelay

            if (startTime != null && endTime != null) {
                val duration = Duration.between(startTime, endTime)
                formatted = duration.formatShortDuration(labels).trim()
            }
        }
        return formatted
    }

    /**
     * Mirrors formatOutboundDuration for the destination, measuring from the planned arrival to
     * arrivalDelay.
     */
    private fun formatReturnDuration(connection: Connection?): String {
        var formatted = ""
        connection?.let { con ->
            val startTime = con.to.arrival
            val endTime = con.to.arrivalDelay

            if (startTime != null && endTime != null) {
                val duration = Duration.between(startTime, endTime)
                formatted = duration.formatShortDuration(labels).trim()
            }
        }
        return formatted
    }
}
