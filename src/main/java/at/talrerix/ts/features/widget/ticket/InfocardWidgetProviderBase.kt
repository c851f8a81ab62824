/*
 * Renders a ticket infocard into the home-screen widget's RemoteViews and keeps the widget
 * refreshed. onUpdate and the onReceive branch for the "update_no_fetch" extra both load the
 * widget's infocard from the repository and pass it to buildViews. buildViews picks empty,
 * timetable or shop views by order item type, with subclasses building the last two, and then adds
 * the shared refresh footer. The bind helpers fill times, description text and section progress
 * bars for subclasses. Running coroutines share the scope job, and shared preferences hold a
 * per-widget last-update time used to skip repeated updates.
 */
package at.talrerix.ts.features.widget.ticket

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews

import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.features.splash.SplashActivity
import at.talrerix.ts.views.custom.infocard.TimeStatus

import app.config.TimeProvider
import app.ticket.infocards.TicketInfoCardsRepository
import app.torrenor.InfoCardFactory

import datetime.DateFormatter
import datetime.DateFormat2 as DateTimePattern

import stationtimes.StationTimeInfo
import accessibility.ConnectionDescriber
import labels.LabelStore
import prefs.SharedPrefs
import work.BackgroundWorkScheduler
import logging.AppLogger
import widget.BaseWidgetProvider

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Subclasses supply the layout, the extended flag and the timetable and shop views; everything
 * else is shared across variants.
 */
abstract class InfocardWidgetProviderBase : BaseWidgetProvider() {

    /**
     * These lateinit fields are filled by inject(context) in onReceive; reading one before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var repository: TicketInfoCardsRepository
    @Inject lateinit var serverTime: TimeProvider
    @Inject lateinit var labels: LabelStore
    @Inject lateinit var sharedPref: SharedPrefs
    @Inject lateinit var backgroundWorkScheduler: BackgroundWorkScheduler

    /**
     * Parent job for the update coroutines. SupervisorJob keeps one failing widget update from
     * cancelling the others, and onDeleted cancels it and swaps in a fresh job so later launches
     * still run.
     */
    private var scope: Job = SupervisorJob()

    /** Layout of this variant; compared with the initialLayout of a placed widget. */
    abstract val layoutId: Int

    /** Whether this variant shows the secondary description line and the train ids. */
    abstract val isExtended: Boolean

    /**
     * Despite its name, appWidgetIds is a single widget id, used only to build that widget's
     * refresh intent.
     */
    private fun createEmptyViews(context: Context, appWidgetIds: Int) =
        RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.widget_infocard_text_state, labels.translate("widgets.ticketinfocard.state.empty"))
            setOnClickPendingIntent(R.id.widget_infocard_refresh_button, getRefreshIntent(context, appWidgetIds))
            setOnClickPendingIntent(R.id.widget_infocard_background, getMainPendingIntent(context))
        }

    /**
     * A fixed request code, so every widget shares one PendingIntent to the splash screen;
     * FLAG_UPDATE_CURRENT refreshes it in place.
     */
    private fun getMainPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        return PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * SHOP and SEASONTICKET both go to createShopViews, and any other type yields null, which
     * callers pass on to the AppWidgetManager unchanged.
     */
    private fun buildViews(infocard: TicketInfoCardDisplayModel?, context: Context, widgetId: Int) : RemoteViews? = when {
        infocard == null -> createEmptyViews(context, widgetId)
        infocard.orderItemType == OrderItemType.TIMETABLE -> createTimetableViews(context ,widgetId, infocard)
        (infocard.orderItemType == OrderItemType.SHOP || infocard.orderItemType == OrderItemType.SEASONTICKET) -> createShopViews(context, widgetId, infocard)
        else -> null
    }.apply {
        // apply also runs on a null receiver, so this early return skips the footer binding when
        // no views were built.
        this ?: return@apply

        // The footer time comes from the device clock, not serverTime, and is formatted as
        // 24-hour, for example "14:05".
        val now = DateFormat.format("HH:mm", System.currentTimeMillis())

        setContentDescription(
            R.id.widget_infocard_refresh_time_text,
            labels.translate("widgets.ticketinfocard.alttext.refreshtime", now)
        )
        setContentDescription(
            R.id.widget_infocard_refresh_button,
            labels.translate("widgets.ticketinfocard.alttext.refreshbutton")
        )
        setTextViewText(
            R.id.widget_infocard_refresh_time_text,
            labels.translate("widgets.ticketinfocard.timestamps.lastupdated", now)
        )
        // Tapping the last-updated text sends the same refresh broadcast as the refresh button.
        setOnClickPendingIntent(R.id.widget_infocard_refresh_time_text, getRefreshIntent(context, widgetId))

        // Accessibility description of the connection's sections
        infocard?.connection?.let { connection ->
            setContentDescription(
                R.id.widget_infocard_linearlayout_sections,
                ConnectionDescriber.describe(labels, connection)
            )
        }
    }

    /** Whether a saved widget still matches the layout expected by this provider class. */
    fun hasLayout(appWidgetManager: AppWidgetManager?, widgetId: Int): Boolean =
        appWidgetManager?.getAppWidgetInfo(widgetId)?.initialLayout == layoutId

    /**
     * Colours the outbound departure time by its status at server time. When DELAYED, the actual
     * time shows in the main view and the scheduled time is struck through beside it; for example,
     * scheduled 08:15 and actual 08:22 show "08:22" with a struck "08:15". A missing time sets
     * null text.
     */
    fun RemoteViews.bindTimes(context: Context, infocard: TicketInfoCardDisplayModel)
    {
        val departureTimeInfo = StationTimeInfo.Outbound(infocard.connection)
        val status = departureTimeInfo.statusAt(serverTime)
        val deviationTextView = R.id.widget_infocard_textview_departure_time_deviation
        val timeTextView = R.id.widget_infocard_textview_departure_time
        setTextColor(timeTextView, context.resources.getColor(status.colorRes, null))
        if (status == TimeStatus.DELAYED)
        {
            // Paint flags are set through the view's setPaintFlags method by name and replace the
            // existing flags, so anti-aliasing is passed along with strike-through.
            setInt(deviationTextView, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG);
            setViewVisibility(deviationTextView, View.VISIBLE)
            setTextViewText(timeTextView, departureTimeInfo.actualTime()?.format(DateTimePattern.HH_mm.createFormatter()))
            setTextViewText(deviationTextView, departureTimeInfo.scheduledTime()?.format(DateTimePattern.HH_mm.createFormatter()))
        }
        else
        {
            // INVISIBLE rather than GONE keeps the deviation view's space, so the layout does not
            // shift between delayed and on-time states.
            setViewVisibility(deviationTextView, View.INVISIBLE)
            setTextViewText(timeTextView, departureTimeInfo.scheduledTime()?.format(DateTimePattern.HH_mm.createFormatter()))
        }
    }

    /**
     * Same logic as bindTimes but for the return trip, writing into the return-time views.
     */
    fun RemoteViews.bindReturnTimes(context: Context, infocard: TicketInfoCardDisplayModel) {
        val returnTimeInfo = StationTimeInfo.ReturnTrip(infocard.connection)
        val status = returnTimeInfo.statusAt(serverTime)
        val deviationTextView = R.id.widget_infocard_textview_return_time_deviation
        val timeTextView = R.id.widget_infocard_textview_return_time
        setTextColor(timeTextView, context.resources.getColor(status.colorRes, null))
        if (status == TimeStatus.DELAYED)
        {
            setInt(deviationTextView, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG);
            setViewVisibility(deviationTextView, View.VISIBLE)
            setTextViewText(timeTextView, returnTimeInfo.actualTime()?.format(DateTimePattern.HH_mm.createFormatter()))
            setTextViewText(deviationTextView, returnTimeInfo.scheduledTime()?.format(DateTimePattern.HH_mm.createFormatter()))
        }
        else
        {
            setViewVisibility(deviationTextView, View.INVISIBLE)
            setTextViewText(timeTextView, returnTimeInfo.scheduledTime()?.format(DateTimePattern.HH_mm.createFormatter()));
        }
    }

    /** Builds the travel assistant card for the sections of the infocard's connection. */
    private fun createTimetableModel(infocard: TicketInfoCardDisplayModel)
        = infocard.let { model ->
            val timings =
                sharedPref.getTorreNorTimings() ?: return@let null
            // A card without a connection still reaches the factory, with an empty section list
            // instead of being skipped.
            val sections = model.connection?.sections ?: emptyList()
            val now = serverTime.getCurrentMillis()
            InfoCardFactory(sections, now, timings, labels).currentCard
        }

    /** Determines the current travel assistant state (section and progress) of the infocard's connection. */
    private fun createSeasonTicketModel(infocard: TicketInfoCardDisplayModel)
        = infocard.let { model ->
            val timings =
                sharedPref.getTorreNorTimings() ?: return@let null
            // Uses the same inputs as createTimetableModel, but asks for the current section and
            // progress; bindSections calls it once for each section row.
            val sections = model.connection?.sections ?: emptyList()
            val now = serverTime.getCurrentMillis()
            InfoCardFactory(sections, now, timings, labels).findCurrentState()
        }

    /**
     * Called by buildViews for SHOP and SEASONTICKET cards.
     */
    abstract fun createShopViews(context: Context, appwidgetId: Int, infoCard: TicketInfoCardDisplayModel): RemoteViews

    /**
     * Called by buildViews for TIMETABLE cards.
     */
    abstract fun createTimetableViews(context: Context, appwidgetId: Int, infoCard: TicketInfoCardDisplayModel): RemoteViews

    /**
     * The request code 2·id+345 is always odd, while getTicketIntent's 2·id+346 is always even, so
     * the two never clash across widgets. Widget 5, for example, gets 355 here and 356 for its
     * ticket.
     */
    fun getJourneyPreviewIntent(context: Context, infocardId: String, widgetId: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("show_journey_preview", true)
        intent.putExtra("infocard_id", infocardId)
        return PendingIntent.getActivity(context, widgetId * 2 + 345, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Targets the concrete subclass through javaClass, so the broadcast returns to the same widget
     * variant with only this one id. Widget 7 gets request code 241.
     */
    fun getRefreshIntent(context: Context, appwidgetId: Int): PendingIntent {
        val intent = Intent(context, this.javaClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appwidgetId))
        return PendingIntent.getBroadcast(context, appwidgetId + 234, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun getTicketIntent(context: Context, infocardId: String, widgetId: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("show_ticket", true)
        intent.putExtra("infocard_id", infocardId)
        return PendingIntent.getActivity(context, widgetId * 2 + 346, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Returns false when there is no departure; otherwise it compares the departure's date with
     * the server's current day.
     */
    fun TicketInfoCardDisplayModel.isToday() : Boolean
    {
        val departure = connection?.from?.effectiveDeparture?.toLocalDate()
        if (departure != null) return DateFormatter.isSameDayAsServer(departure, serverTime)
        return false
    }

    /**
     * True only when departure is strictly later than the current server time.
     */
    fun TicketInfoCardDisplayModel.isUpcoming() : Boolean
    {
        val departure = connection?.from?.effectiveDeparture
        if (departure != null) return departure.isAfter(serverTime.getCurrentTime())
        return false
    }

    /**
     * Requires today's date, server time after departure and before arrival; a missing arrival
     * makes the result false.
     */
    fun TicketInfoCardDisplayModel.isInTransit() : Boolean
    {
        return isToday() && serverTime.getCurrentTime().isAfter(connection?.from?.effectiveDeparture) && connection?.to?.effectiveArrival?.let { serverTime.getCurrentTime().isBefore(it) } == true
    }
    /**
     * Builds the primary text, plus the secondary text in extended layouts, each followed by a
     * newline. The result is rendered as HTML and coloured as highlighted only while in transit
     * and only when the card reports highlighting.
     */
    fun RemoteViews.bindDescription(context: Context, infocard: TicketInfoCardDisplayModel) {
        val model = createTimetableModel(infocard)

        val highlightColor = if (infocard.isInTransit() && model?.isHighlighted() == true)
            R.color.widget_infocard_text_highlighted
        else R.color.widget_infocard_text_default

        val textContent = SpannableStringBuilder()
            .append(model?.primaryText() ?: "")
            .append('\n')
            .apply {
                if (isExtended)
                    append(model?.secondaryText() ?: "")
                    .append('\n')
            }

        // The builder always holds at least one newline, so isBlank is used rather than isEmpty;
        // two empty texts give "\n", which hides the view.
        if (textContent.toString().isBlank())
            setViewVisibility(R.id.widget_infocard_textview_station_names, View.INVISIBLE)
        else
            setViewVisibility(R.id.widget_infocard_textview_station_names, View.VISIBLE)
        setTextViewText(R.id.widget_infocard_textview_station_names, Html.fromHtml(textContent.toString(), Html.FROM_HTML_MODE_LEGACY))
        setTextColor(
            R.id.widget_infocard_textview_station_names,
            context.resources.getColor(highlightColor, null)
        )
    }

    fun RemoteViews.bindSections(context: Context, infocard: TicketInfoCardDisplayModel) {
        // Clearing first keeps repeated binds from stacking duplicate rows.
        removeAllViews(R.id.widget_infocard_relativelayout)
        infocard.connection?.sections?.forEach {
            val view = RemoteViews(context.packageName, R.layout.sections_widget_layout_row)
            val transportType = it.category.displayName
            if (null != transportType) view.setTextViewText(
                R.id.widget_infocard_textview_trainid, transportType
            )
            // Train ids appear only in extended layouts, and GONE frees their space otherwise.
            if (isExtended) view.setViewVisibility(R.id.widget_infocard_textview_trainid, View.VISIBLE)
            else view.setViewVisibility(R.id.widget_infocard_textview_trainid, View.GONE)

            // While travelling, the current section shows its progress; other sections are full once arrived
            if (infocard.isInTransit())
            {
                val seasonTicketModel = createSeasonTicketModel(infocard)
                val currentSection = seasonTicketModel?.section
                val currentOrigin = currentSection?.from
                // A row matching the current section by origin and destination esn gets the
                // model's progress; other rows get 100 once arrived and 0 otherwise. For three
                // sections with the traveller on the second at 40, the bars read 100, 40, 0.
                val progress = if (currentSection != null && currentOrigin != null &&
                    it.from.esn == currentOrigin.esn && it.to.esn == currentSection.to.esn)
                    seasonTicketModel.progress else
                    if (it.to.effectiveArrival?.isBefore(serverTime.getCurrentTime()) == true)
                        100 else 0
                view.setProgressBar(R.id.widget_infocard_progressbar_train_progress, 100, progress, false)
            }
            else
            {
                // Outside transit every bar is drawn full.
                view.setProgressBar(R.id.widget_infocard_progressbar_train_progress, 100, 100, false)
            }

            val barColor = it.category.barColor
            // setColorStateList on RemoteViews needs Android 12 (S), so older versions keep the
            // layout's default bar tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && barColor != null) {
                view.setColorStateList(
                    R.id.widget_infocard_progressbar_train_progress,
                    "setProgressTintList",
                    ColorStateList.valueOf(Color.parseColor(barColor))
                )
            }

            addView(R.id.widget_infocard_relativelayout, view)
        }
    }

    /**
     * The cleanup coroutine is launched without scope as its parent, so the scope.cancel below
     * does not stop it. Cancelling the scope stops in-flight updates for every widget of this
     * provider, and the new SupervisorJob lets later updates run.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        GlobalScope.launch {
            if (context == null) return@launch
            val wids = appWidgetIds ?: return@launch
            for (wid in wids) {
                repository.removeWidgetRelationship(wid)
                sharedPref.clearWidget(wid)
            }
        }
        scope.cancel()
        scope = SupervisorJob()
    }
    /**
     * Injection comes first so both branches and the framework callbacks reached through super can
     * use the injected fields.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.debug("onReceive() ${intent.toString()}")
        if (context != null) inject(context)
        when {
            // Rebuilds the widgets from the repository and hides the refresh spinner that onUpdate
            // shows.
            intent != null && intent.extras?.containsKey("update_no_fetch") == true -> GlobalScope.launch(scope) {
                if (context == null) return@launch
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val wids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return@launch
                for (wid in wids) {
                    // Skips ids whose placed widget uses another variant's layout, so one provider
                    // never draws into another's views.
                    if (hasLayout(appWidgetManager, wid)) {
                        val infocard = repository.getInfocardForWidget(wid, false)
                        val views = buildViews(infocard, context, wid)?.apply {
                            setViewVisibility(
                                R.id.widget_infocard_progressbar_refreshprogress,
                                View.GONE
                            )
                        }
                        // A full update replaces the widget's views entirely, unlike the partial
                        // update in onUpdate.
                        appWidgetManager.updateAppWidget(wid, views)
                    }
                }
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        AppLogger.debug("onUpdate() widgetIds: $appWidgetIds size ${appWidgetIds?.size}")
        val ctx = context ?: return
        GlobalScope.launch(scope) {
            val wids = appWidgetIds ?: return@launch
            for (wid in wids) {
                // Skip widgets that were updated within the last two seconds
                val lastUpdate = sharedPref.getWidgetLastUpdate(wid)
                // Throttles updates per widget. If the last update was at 10:00:00 and it is now
                // 10:00:01, the cutoff is 09:59:59, the last update is not before it, and the
                // widget is skipped.
                if (lastUpdate == null || lastUpdate.isBefore(serverTime.getCurrentTime().minusSeconds(2))) {
                    val infocard = repository.getInfocardForWidget(wid, false)
                    // A partial update merges into the current views and shows the refresh
                    // spinner; the update_no_fetch branch of onReceive hides it again.
                    appWidgetManager?.partiallyUpdateAppWidget(
                        wid, buildViews(infocard, ctx, wid)?.apply {
                            setViewVisibility(
                                R.id.widget_infocard_progressbar_refreshprogress,
                                View.VISIBLE
                            )
                        })
                    backgroundWorkScheduler.scheduleWidgetUpdate(wid)
                    // The server-time stamp is stored after scheduling, and later onUpdate calls
                    // compare against it for the two-second check.
                    sharedPref.setWidgetLastUpdate(wid, serverTime.getCurrentTime())
                }
            }
        }
    }

    companion object
}
