/*
 * Builds the large variant of the ticket info-card home-screen widget by giving the base provider
 * its layout and two RemoteViews builders: one for a shop-style card and one for a timetable card
 * with a journey. onUpdate narrows the widget ids to those that hasLayout accepts before handing
 * them to the base class. Each builder fills in the card's text and attaches ticket and refresh
 * click intents. The ticket button is shown only when the card is validated with the device.
 */
package at.talrerix.ts.features.widget.ticket

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.formatValidityInfo
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBase

class InfocardWidgetProviderBig :
    InfocardWidgetProviderBase() {
    /**
     * Reports extended mode to the base class; the small provider sets this to false.
     */
    override val isExtended = true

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
                // Ids for which hasLayout returns false are dropped. A null id array stays null
                // and is passed on as null.
                hasLayout(appWidgetManager, it)
            }?.toIntArray(),
        )
    }

    override val layoutId: Int = R.layout.infocard_widget_big

    override fun createShopViews(
        context: Context,
        appwidgetId: Int,
        infoCard: TicketInfoCardDisplayModel,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.infocard_shop_view_big)

        // Only the first product description is shown. An empty list or a missing localized name
        // leaves the layout's default text.
        infoCard.productDescriptions.getOrNull(0)?.name?.localized?.let {
            views.setTextViewText(R.id.description_product_name, it)
        }

        // Without validity info, both validity views keep their layout defaults. With it, the
        // dates are always written, while the category text needs a category.
        infoCard.validityInfo?.let { validityInfo ->
            validityInfo.category?.let { category ->
                views.setTextViewText(R.id.validityText, category.localized)
            }
            views.setTextViewText(R.id.validityDates, validityInfo.formatValidityInfo())
        }

        views.setOnClickPendingIntent(
            R.id.ticketButton,
            getTicketIntent(context, infoCard.id, appwidgetId),
        )
        views.setContentDescription(
            R.id.ticketButton,
            labels.translate("widgets.ticketinfocard.alttext.button.ticketinfocard"),
        )

        views.setOnClickPendingIntent(
            R.id.refreshButton,
            getRefreshIntent(context, appwidgetId),
        )

        // Show device validation status
        if (infoCard.isValidatedWithDevice) {
            views.setViewVisibility(R.id.ticketButton, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.ticketButton, View.GONE)
        }

        return views
    }

    override fun createTimetableViews(
        context: Context,
        appwidgetId: Int,
        infoCard: TicketInfoCardDisplayModel,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.infocard_timetable_view_big)

        // Route-dependent text is bound only when a connection exists. The click intents below are
        // set either way, so the buttons still respond on cards without a connection.
        infoCard.connection?.let { connection ->
            views.setTextViewText(R.id.fromLabel, connection.from.name.trim())
            views.setTextViewText(R.id.toLabel, connection.to.name.trim())

            views.bindTimes(context, infoCard)
            views.bindReturnTimes(context, infoCard)
            views.bindDescription(context, infoCard)
            views.bindSections(context, infoCard)
        }

        views.setOnClickPendingIntent(
            R.id.refreshButton,
            getRefreshIntent(context, appwidgetId),
        )

        views.setOnClickPendingIntent(
            R.id.ticketButton,
            getTicketIntent(context, infoCard.id, appwidgetId),
        )

        views.setOnClickPendingIntent(
            R.id.journeyButton,
            getJourneyPreviewIntent(context, infoCard.id, appwidgetId),
        )
        views.setContentDescription(
            R.id.journeyButton,
            labels.translate("widgets.ticketinfocard.alttext.button.travelpreview"),
        )
        views.setContentDescription(
            R.id.ticketButton,
            labels.translate("widgets.ticketinfocard.alttext.button.ticketinfocard"),
        )

        // The badge follows the same device-validation rule as the ticket button.
        if (infoCard.isValidatedWithDevice) {
            views.setViewVisibility(R.id.ticketButton, View.VISIBLE)
            views.setViewVisibility(R.id.badgeLayout, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.ticketButton, View.GONE)
            views.setViewVisibility(R.id.badgeLayout, View.GONE)
        }

        return views
    }

    companion object
}
