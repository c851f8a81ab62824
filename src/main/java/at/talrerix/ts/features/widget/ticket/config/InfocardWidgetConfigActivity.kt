/*
 * Lets the user pick which ticket infocard an app widget shows, and stores that choice for the
 * widget id in the launching intent. onCreate reads the widget id, asks the view model to load the
 * ticket list, and renders a Compose screen. That screen collects both the list state and the
 * repository's stored infocard id for this widget. A row tap writes the link to the repository
 * right away, so the check mark follows the repository flow rather than local UI state. OK
 * re-links the stored choice, broadcasts a widget update and returns RESULT_OK, while Cancel
 * returns RESULT_CANCELED.
 */
package at.talrerix.ts.features.widget.ticket.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivityBase
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ticket.infocards.TicketInfoCardsRepository
import labels.LabelStore
import datetime.DateFormat2
import components.AppButton
import components.ButtonStyle
import app.ui.button.HtmlText
import app.ui.button.AppTheme
import components.AppTextStyles
import app.support.getProviderComponent

/**
 * Both injected fields are read inside the composition built in onCreate, so they must be filled
 * before that composition first runs.
 */
class InfocardWidgetConfigActivity : InfocardWidgetConfigActivityBase() {
    @Inject
    lateinit var ticketInfoCardsRepository: TicketInfoCardsRepository
    @Inject
    lateinit var labels: LabelStore
    private val viewModel: InfocardConfigViewModel by viewModels()

    @Composable
    private fun InfocardWidgetPicker(isSelected: Boolean, infoCard: TicketInfoCardDisplayModel, selectHandler: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = (if (isSelected) 2 else 1).dp,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else colorResource(R.color.card_border),
                    shape = RoundedCornerShape(5.dp)
                )
                .clickable { selectHandler() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all remaining width, which keeps the optional check
            // icon pinned to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // A null title is shown as an empty string rather than skipping the text.
                HtmlText(
                    text = infoCard.buildTitle() ?: "",
                    style = AppTextStyles.plainStyle(16.sp)
                )
                // The date is formatted with the d_MMM_uuuu formatter and passed as the argument
                // of the validTo label. If validTo is null, the whole line is an empty string, not
                // the label without a date.
                val validTo = infoCard.validTo
                    ?.format(DateFormat2.d_MMM_uuuu.createFormatter())
                    ?.let { labels.translate("settings.digitaldc.validTo", it) }
                    ?: ""
                HtmlText(
                    text = validTo,
                    style = AppTextStyles.linkStyle(14.sp)
                )
            }
            // Unselected rows reserve no space for the icon, so the text column widens to fill the
            // row.
            if (isSelected) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras: Bundle? = intent?.extras
        // A missing intent, missing extras or absent key all give INVALID_APPWIDGET_ID. That value
        // is still used below for the repository lookup, the links and both result intents.
        val appWidgetId: Int =
            extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Content is drawn behind the system bars. The Scaffold's insetPadding, applied to the
        // inner Column, keeps the logo and card clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Loading starts before composition, once per onCreate call, so recreating the activity
        // starts another fetch.
        viewModel.fetchData()

        setContent {
            AppTheme {
                val scope = rememberCoroutineScope()
                // Until the view model emits, the screen uses a default
                // InfocardWidgetConfigScreenState.
                val state = viewModel.uiState.collectAsState(InfocardWidgetConfigScreenState())
                // This holds null until the repository flow emits, and also whenever it emits
                // null. For example, if it emits id 7 for this widget, only the row whose infocard
                // id is 7 is checked.
                val selectedState = ticketInfoCardsRepository.observeInfocardIdForWidget(appWidgetId).collectAsState(null)
                val selectedInfocardId = selectedState

                Scaffold { insetPadding ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.screen_background))
                    ) {
                        // ContentScale.Crop fills the whole screen with the background image and
                        // trims whatever overflows.
                        Image(
                            painter = painterResource(R.drawable.widget_config_background),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(insetPadding)
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.logo),
                                contentDescription = null,
                                modifier = Modifier.height(32.dp).width(88.dp)
                            )
                            Spacer(Modifier.height(56.dp))
                            Column(
                                modifier = Modifier
                                    .background(colorResource(R.color.card_background), RoundedCornerShape(8.dp))
                                    .padding(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                HtmlText(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = labels.translate("widgets.ticketinfocard.addwidget.selectticket"),
                                    textAlign = TextAlign.Center,
                                    style = AppTextStyles.plainStyle(20.sp)
                                )
                                Spacer(Modifier.height(24.dp))
                                val tickets = state.value.ticketList
                                // weight(1f) lets this box take the height left in the card
                                // between the heading and the buttons, so the list scrolls inside
                                // it.
                                Box(
                                    modifier = Modifier.weight(1f).fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The empty message shows only after loading ends with no
                                    // tickets. The LazyColumn is still composed above it but has
                                    // no items.
                                    if (tickets.isEmpty() && !state.value.isLoading) {
                                        HtmlText(text = labels.translate("widgets.ticketinfocard.state.empty"))
                                    }
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        // Selection is decided by comparing each row's id with the
                                        // repository value, so no row is checked before the flow
                                        // emits.
                                        items(tickets) { infoCard ->
                                            InfocardWidgetPicker(
                                                isSelected = infoCard.id == selectedInfocardId.value,
                                                infoCard = infoCard
                                            ) {
                                                // The link is written as soon as the row is tapped,
                                                // in a coroutine tied to this composition. The
                                                // repository flow then moves the check mark to the
                                                // new row.
                                                scope.launch {
                                                    ticketInfoCardsRepository.linkWidgetToInfocard(appWidgetId, infoCard.id)
                                                }
                                            }
                                        }
                                    }
                                    // The spinner sits centred over the list area whenever
                                    // isLoading is true, even if rows are already shown.
                                    if (state.value.isLoading) {
                                        CircularProgressIndicator()
                                    }
                                }
                                Spacer(Modifier.height(24.dp))
                                // Cancel echoes the widget id back with RESULT_CANCELED. This
                                // handler does not call the repository, so a link already written
                                // by a row tap stays stored.
                                AppButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    style = ButtonStyle.OUTLINE,
                                    onClick = {
                                        val resultIntent = Intent().apply {
                                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                        }
                                        setResult(RESULT_CANCELED, resultIntent)
                                        finish()
                                    }
                                ) {
                                    HtmlText(text = labels.translate("general.cancelButton"))
                                }
                                // OK runs in the composition's coroutine scope because writing the
                                // link is a suspending call that must finish before the broadcast
                                // and finish().
                                AppButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = {
                                        scope.launch {
                                            // With no stored selection, nothing is linked, but the
                                            // update broadcast and RESULT_OK still follow.
                                            selectedInfocardId.value?.let {
                                                ticketInfoCardsRepository.linkWidgetToInfocard(appWidgetId, it)
                                            }
                                            // Ask the widget provider to redraw with the chosen infocard
                                            val updateIntent = Intent().apply {
                                                // The update action plus an EXTRA_APPWIDGET_IDS
                                                // array containing only this id asks the receiver to
                                                // redraw just this widget.
                                                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
                                                // When a provider component is found for this id,
                                                // the broadcast is made explicit to it. Otherwise it
                                                // goes out with only the action set.
                                                this@InfocardWidgetConfigActivity.getProviderComponent(appWidgetId)
                                                    ?.let { component = it }
                                            }
                                            // The broadcast is sent after the link is written, so
                                            // the provider can read the new infocard when it
                                            // handles it.
                                            sendBroadcast(updateIntent)
                                            val resultIntent = Intent().apply {
                                                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                            }
                                            // The result carries the same widget id as the
                                            // launching intent, and finish() closes the screen
                                            // only after the link, the broadcast and the result
                                            // are all done.
                                            setResult(RESULT_OK, resultIntent)
                                            finish()
                                        }
                                    }
                                ) {
                                    // The OK label comes from the label store, like every other
                                    // visible text on this screen.
                                    HtmlText(text = labels.translate("general.okButton"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
