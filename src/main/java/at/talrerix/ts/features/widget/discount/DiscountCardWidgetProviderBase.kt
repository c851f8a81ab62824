/*
 * Renders discount-card home-screen widgets. Subclasses supply the empty-state layout id and build
 * the card content, and this base adds the icon, colours, click action and the cycle of loading
 * and pushing views. Both onUpdate and the custom broadcast in onReceive keep only widget ids
 * whose layout matches this provider. For each one they load the card from ElvaTiaRepository in a
 * coroutine under the shared scope job, build it with createViews and push it through
 * updateAppWidget. onDeleted removes the repository links for deleted widgets and replaces the
 * job.
 */
package at.talrerix.ts.features.widget.discount

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import at.talrerix.ticketing.R
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardType
import at.talrerix.ts.features.splash.SplashActivity
import app.config.TimeProvider
import datetime.DateFormat2
import app.elvatia.ElvaTiaRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import labels.LabelStore
import remoteviews.applyColor
import widget.BaseWidgetProvider
import java.time.LocalDate
import javax.inject.Inject

abstract class DiscountCardWidgetProviderBase : BaseWidgetProvider() {

    /**
     * Injected fields are set only after inject runs, which onReceive does first, before any
     * update path reads them.
     */
    @Inject
    lateinit var elvaTiaRepository: ElvaTiaRepository

    @Inject
    lateinit var settingsStore: TimeProvider

    @Inject
    lateinit var labels: LabelStore

    /**
     * Parent job for every update coroutine, so onDeleted can cancel pending updates in one call.
     */
    private var scope: Job = SupervisorJob()

    /**
     * Used both as the empty-state layout and as the key hasMatchingLayout compares against each
     * widget's initialLayout, so it must equal the layout the widget was created with.
     */
    abstract fun getLayoutId(): Int

    abstract fun createContentViews(
        context: Context,
        discountCardDisplayModel: DiscountCardDisplayModel
    ): RemoteViews

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Without a context no RemoteViews can be built, so nothing is updated.
        if (context == null) return

        appWidgetIds
            ?.filter { hasMatchingLayout(appWidgetManager, it) }
            ?.forEach { widgetId ->
                GlobalScope.launch(scope) {
                    // Reads without fetching, unlike the broadcast path in onReceive, which passes
                    // fetchData = true.
                    val discountCard =
                        elvaTiaRepository.getDiscountCardForWidget(widgetId, fetchData = false)

                    // A null manager makes the push a no-op, although the card is still loaded.
                    appWidgetManager?.updateAppWidget(
                        widgetId,
                        createViews(context, discountCard, widgetId)
                    )
                }
            }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        // Launched outside scope, so the cancel below does not stop the relationship deletion.
        GlobalScope.launch {
            appWidgetIds?.forEach { widgetId ->
                elvaTiaRepository.deleteWidgetRelationship(widgetId)
            }
        }

        // A cancelled Job cancels any new child at once, so a fresh SupervisorJob is needed for
        // later updates to run.
        scope.cancel()
        scope = SupervisorJob()
        return
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection must come before the branch, because both paths end up using the repository
        // and labels.
        if (context != null) inject(context)
        if (intent?.extras?.containsKey("discount_update_no_fetch") == true) {
            GlobalScope.launch(scope) {
                if (context == null) return@launch

                val appWidgetManager = AppWidgetManager.getInstance(context)

                // The broadcast must carry the id array, otherwise nothing is refreshed.
                val allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return@launch

                // Widgets are handled one after another inside this single coroutine, not in
                // parallel as in onUpdate.
                allWidgetIds.forEach { widgetId ->
                    val hasMatchingLayout = hasMatchingLayout(appWidgetManager, widgetId)
                    if (!hasMatchingLayout) {
                        return@forEach
                    }

                    val discountCard = elvaTiaRepository.getDiscountCardForWidget(widgetId, fetchData = true)

                    appWidgetManager.updateAppWidget(widgetId, createViews(context, discountCard, widgetId))
                }

                return@launch
            }
        } else {
            super.onReceive(context, intent)
        }
        return
    }

    private fun createViews(
        context: Context,
        discountCardDisplayModel: DiscountCardDisplayModel?,
        widgetId: Int
    ): RemoteViews {
        // A missing card, e.g. an unlinked widget, shows the empty layout with only the translated
        // empty-state text.
        if (discountCardDisplayModel == null) {
            val emptyViews = RemoteViews(context.packageName, getLayoutId())
            emptyViews.setTextViewText(
                R.id.error_text,
                labels.translate("widgets.discountcard.state.empty")
            )
            return emptyViews
        }

        return createContentViews(context, discountCardDisplayModel).apply {

            val iconRes = iconFor(discountCardDisplayModel)
            if (iconRes != null) {
                setViewVisibility(R.id.icon, View.VISIBLE)
                setImageViewResource(R.id.icon, iconRes)
            } else {
                setViewVisibility(R.id.icon, View.GONE)
            }

            // Klimaticket cards use a fixed coloured background and hide the person and valid-to
            // rows. All other cards show those rows over the dynamic background.
            if (hasKlimaticketProduct(discountCardDisplayModel)) {
                applyColor(context, R.id.widget, R.color.klimaticket_background)
                setViewVisibility(R.id.widget_static_coloured_bg, View.VISIBLE)
                setViewVisibility(R.id.widget_dynamic_bg, View.GONE)
                setViewVisibility(R.id.card_person_container, View.GONE)
                setViewVisibility(R.id.card_valid_to_container, View.GONE)
            } else {
                applyColor(context, R.id.widget, R.color.widget_background)
                this.setInt(
                    R.id.widget,
                    "setBackgroundColor",
                    context.resources.getColor(R.color.widget_background, null)
                )
                setViewVisibility(R.id.widget_static_coloured_bg, View.GONE)
                setViewVisibility(R.id.card_person_container, View.VISIBLE)
                setViewVisibility(R.id.widget_dynamic_bg, View.VISIBLE)
                setViewVisibility(R.id.card_valid_to_container, View.VISIBLE)
            }

            val pendingIntent = createClickIntent(
                context = context,
                discountCardDisplayModel = discountCardDisplayModel,
                widgetId = widgetId
            )
            setOnClickPendingIntent(R.id.widget, pendingIntent)
            setContentDescription(R.id.widget, labels.translate("widgets.discountcard.alttext.button.discountcard"))
        }
    }

    private fun iconFor(discountCardDisplayModel: DiscountCardDisplayModel): Int? {
        val iconRes = when (discountCardDisplayModel.discountCardType) {
            DiscountCardType.VORTEILSCARD -> R.drawable.ic_vorteilscard
            DiscountCardType.KLIMATICKET -> R.drawable.ic_klimaticket
            DiscountCardType.JUBELPACKERL -> R.drawable.ic_jubelpackerl
            DiscountCardType.KLIMATICKET_VORTEILSABO -> R.drawable.ic_klimaticket_vorteilsabo
            DiscountCardType.UNDEFINED -> null
        }

        // An UNDEFINED type still gets the Vorteilscard icon when its products include
        // VORTEILSCARD, otherwise the icon is hidden.
        return iconRes ?: if (discountCardDisplayModel.productTypes.contains(ProductType.VORTEILSCARD)) R.drawable.ic_vorteilscard else null
    }

    private fun hasKlimaticketProduct(discountCardDisplayModel: DiscountCardDisplayModel): Boolean {
        return discountCardDisplayModel.productTypes.contains(ProductType.KLIMATICKET)
    }

    private fun createClickIntent(
        context: Context,
        discountCardDisplayModel: DiscountCardDisplayModel,
        widgetId: Int
    ): PendingIntent {
        // ids need to be different for different cards
        val requestCode = widgetId + 987
        val splashIntent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("show_discount_card", true)
            // Both ids use the same extra key, so when both are present the orderPartId, written
            // second, is the one delivered.
            discountCardDisplayModel.kkmsCardId?.let {
                putExtra("discount_card_id", it)
            }
            discountCardDisplayModel.orderPartId?.let {
                putExtra("discount_card_id", it)
            }
        }
        return PendingIntent.getActivity(
            context,
            requestCode,
            splashIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun hasMatchingLayout(
        appWidgetManager: AppWidgetManager?,
        widgetId: Int
    ): Boolean {
        // A null manager or an unknown widget gives null, which never equals a layout id, so the
        // widget is skipped.
        val layoutId = appWidgetManager?.getAppWidgetInfo(widgetId)?.initialLayout
        return layoutId == getLayoutId()
    }

    /**
     * A null date yields null, so callers leave the valid-to text at its layout default.
     */
    fun formatDate(date: LocalDate?): String? {
        return date?.format(
            DateFormat2.d_MMM_uuuu.createFormatter()
        )
    }

    companion object

}
