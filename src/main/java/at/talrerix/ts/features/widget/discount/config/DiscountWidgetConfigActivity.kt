/*
 * Lets the user link a home-screen discount widget to one of their discount cards, acting as the
 * widget's configuration activity. onCreate reads the widget id from the launching intent and
 * shows a Compose screen. That screen collects the card list from the view model and this widget's
 * stored card relationship from the repository. Tapping a card writes its id pair to the
 * repository at once, and the stored pair flows back to mark the selected row. OK saves the
 * current pair again, broadcasts a widget update and returns RESULT_OK; Cancel returns
 * RESULT_CANCELED.
 */
package at.talrerix.ts.features.widget.discount.config

import android.app.Activity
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.AppIcons
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import components.AppButton
import components.ButtonStyle
import app.ui.button.HtmlText
import components.AppTextStyles
import app.ui.button.AppTheme
import app.elvatia.ElvaTiaRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.LabelStore
import app.support.getProviderComponent

/**
 * Both lateinit fields are read while the screen composes, so they must be set before setContent
 * runs in onCreate; reading one earlier throws UninitializedPropertyAccessException.
 */
class DiscountWidgetConfigActivity : DiscountWidgetConfigActivityBase() {

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var elvaTiaRepository: ElvaTiaRepository

    /**
     * Created lazily on first access and scoped to this activity, so the card list survives
     * configuration changes such as rotation.
     */
    private val viewModel: DiscountCardConfigViewModel by viewModels()

    /**
     * Draws one card row. Selection is shown twice: a 2dp primary-coloured border instead of 1dp
     * in the card-border colour, and a trailing check icon. A null name or validTo shows as empty
     * text instead of failing.
     */
    @Composable
    private fun DiscountCardItem(
        isSelected: Boolean,
        model: DiscountCardDisplayModel,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = (if (isSelected) 2 else 1).dp,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else colorResource(AppColors.cardBorder),
                    shape = RoundedCornerShape(5.dp)
                )
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                HtmlText(text = model.name ?: "", style = AppTextStyles.plainStyle(16.sp))
                HtmlText(text = model.validTo?.toString() ?: "", style = AppTextStyles.linkStyle(14.sp))
            }
            if (isSelected) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }

   /**
    * Runs after the relationship is saved. It asks the widget provider to redraw this one widget,
    * then hands the widget id back to the host as the configuration result and closes.
    */
   private fun showBroadcastUpdate(appWidgetId: Int) {
        val resultIntent = Intent()
        val updateIntent = Intent().apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            // When getProviderComponent returns null, no component is set and the broadcast is
            // sent without an explicit target.
            this@DiscountWidgetConfigActivity.getProviderComponent(appWidgetId)?.let {
                component = it
            }
        }
        sendBroadcast(updateIntent)

        // set the result to OK and finish the configuration activity
        resultIntent.apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }

        // The widget host reads RESULT_OK with EXTRA_APPWIDGET_ID as confirmation that
        // configuration finished; the Cancel button returns RESULT_CANCELED with the same extra.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    @Composable
    private fun DiscountWidgetConfigScreen(
        appWidgetId: Int
    ) {
        // A default-constructed state is shown until the view model emits, so the first frame
        // already has a card list and a loading flag to read.
        val configState by viewModel.state.collectAsState(initial = DiscountWidgetConfigScreenState())
        // Holds the stored pair of kkmsCardId and orderPartId for this widget. It starts as (null,
        // null), so no row is marked selected until the repository emits.
        val selectedInfocardId = elvaTiaRepository.observeWidgetRelationship(appWidgetId)
            .collectAsState(initial = Pair(null, null))
        // This is the same State object, not a copy. Lambdas that read dialogState.value get the
        // pair current at click time, not the pair from when they were built.
        val dialogState = selectedInfocardId
        // Coroutines started here are cancelled when the screen leaves composition, including a
        // save that is still running when the activity finishes.
        val coroutineScope = rememberCoroutineScope()

        Scaffold { insetPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(AppColors.screenBackground))
            ) {
                Image(
                    painter = painterResource(AppIcons.backgroundImage),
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
                        painter = painterResource(AppIcons.logo),
                        contentDescription = null,
                        modifier = Modifier
                            .height(32.dp)
                            .width(88.dp)
                    )
                    Spacer(modifier = Modifier.height(56.dp))
                    Column(
                        modifier = Modifier
                            .background(colorResource(AppColors.panelBackground), RoundedCornerShape(8.dp))
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        HtmlText(
                            modifier = Modifier.fillMaxWidth(),
                            text = labels.translate("widgets.discountcard.addwidget.selectticket"),
                            textAlign = TextAlign.Center,
                            style = AppTextStyles.plainStyle(20.sp)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        val cardList = configState.cardList
                        // weight(1f) gives this box all height left between the title and the
                        // buttons. The empty text, the list and the spinner are stacked inside it,
                        // centred.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // show empty state if needed
                            if (cardList.isEmpty() && !configState.isLoading) {
                                // Shown only after loading ends, so while the list is still empty
                                // and loading, the user sees just the spinner.
                                HtmlText(text = labels.translate("widgets.discountcard.state.empty"))
                            }
                            // show list of cards
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {

                                // Rows are addressed by index with no stable key. A row counts as
                                // selected only when both ids match the stored pair: a stored (7,
                                // null) marks only the card whose kkmsCardId is 7 and whose
                                // orderPartId is null.
                                items(cardList.size,
                                    key = null,
                                    contentType = { null },
                                    itemContent =  { index ->
                                        val currentItem = cardList[index]
                                        DiscountCardItem(
                                            isSelected = currentItem.kkmsCardId == dialogState.value.first
                                                    && currentItem.orderPartId == dialogState.value.second,
                                            model = currentItem,
                                            onClick = {
                                                coroutineScope.launch {
                                                    // A tap changes no local state. The check mark moves
                                                    // only when observeWidgetRelationship emits the
                                                    // newly saved pair, which makes the repository the
                                                    // single source of the selection.
                                                    elvaTiaRepository.saveWidgetRelationship(
                                                        appWidgetId,
                                                        currentItem.kkmsCardId,
                                                        currentItem.orderPartId
                                                    )
                                                }
                                            }
                                        )
                                    })
                            }
                            // Drawn after the LazyColumn in the same Box, so the spinner sits
                            // above the list while loading.
                            if (configState.isLoading) {
                                CircularProgressIndicator()
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))

                        // show cancel and ok button
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.OUTLINE,
                            onClick = {
                                val resultIntent = Intent()
                                resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                setResult(Activity.RESULT_CANCELED, resultIntent)
                                finish()
                            }
                        ) {
                            // Cancel removes nothing from the repository, so a pair already saved
                            // by tapping a card stays stored.
                            HtmlText(text = labels.translate("general.cancelButton"))
                        }
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                coroutineScope.launch {
                                    // Saves whatever pair is current, including the initial (null,
                                    // null) if nothing was ever stored or tapped.
                                    // showBroadcastUpdate runs only after this call returns in the
                                    // same coroutine, so the provider is told to redraw after the
                                    // save.
                                    elvaTiaRepository.saveWidgetRelationship(
                                        appWidgetId,
                                        dialogState.value.first,
                                        dialogState.value.second
                                    )
                                    showBroadcastUpdate(appWidgetId)
                                }
                            }
                        ) {
                            HtmlText(text = labels.translate("general.okButton"))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or missing extras falls back to INVALID_APPWIDGET_ID. The screen is
        // still shown with that id; nothing here finishes early.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Draws edge to edge behind the system bars. The background image fills the whole window,
        // and the Scaffold's insetPadding keeps the content column clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                DiscountWidgetConfigScreen(appWidgetId)
            }
        }
    }
}
