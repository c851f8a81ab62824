/*
 * Shows the departure and arrival lines of a travel-assistant card, each coloured by its delay
 * flag. setConnection builds an InfoCard from the connection's sections, the server time, stored
 * timings and labels, then hands the factory's current card to setData. setData clears the
 * previous state first, so a null card hides both lines. When no timings are stored, setConnection
 * returns without touching the view, and the old content stays.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.config.TimeProvider
import app.infocard.InfoCard
import prefs.SharedPrefs
import app.torrenor.InfoCardFactory
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.hafas.Connection
import javax.inject.Inject
import labels.LabelStore

class InfoCardTorreNorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InfoCardTorreNorViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    private var departureDelayed: Boolean = false
    /**
     * This holds the arrival delay flag from the last card.
     */
    private var delayed: Boolean = false
    private var departureText: String? = null
    private var arrivalText: String? = null

    private val departureTextView: TsTextView
    private val arrivalTextView: TsTextView

    @Inject
    lateinit var serverTime: TimeProvider

    init {
        inflate(context, ResourceIds2.info_card_travel_assistant_view, this)
        departureTextView = findViewById(ResourceIds.departureText)
        arrivalTextView = findViewById(ResourceIds.arrivalText)
    }

    /**
     * true picks the realtime colour and false the scheduled one. Callers pass the delay flags
     * here.
     */
    private fun colorFor(hasRealtime: Boolean): Int =
        ContextCompat.getColor(context, if (hasRealtime) AppColors.realtime else AppColors.scheduled)

    private fun resetState() {
        departureDelayed = false
        delayed = false
        departureText = null
        arrivalText = null
    }

    fun setData(torreNorData: InfoCard?) {
        // Resetting first keeps values from an earlier card from surviving when the new card is
        // null.
        resetState()

        torreNorData?.let {
            departureDelayed = it.departureDelayed
            delayed = it.arrivalDelayed
            departureText = it.departureText
            arrivalText = it.arrivalText
        }

        // A null or blank text hides its line. A blank but non-null text is still assigned below.
        departureTextView.isVisible = !departureText.isNullOrBlank()
        arrivalTextView.isVisible = !arrivalText.isNullOrBlank()

        departureText?.let {
            departureTextView.text = it
            departureTextView.setTextColor(colorFor(departureDelayed))
        }

        arrivalText?.let {
            arrivalTextView.text = it
            arrivalTextView.setTextColor(colorFor(delayed))
        }
    }

    fun setConnection(connection: Connection) {
        // Without stored timings, no card can be computed, so the view keeps what it showed
        // before.
        val timings = sharedPref.torreNorTimings ?: return
        setData(
            InfoCardFactory(
                connection.sections,
                serverTime.getCurrentMillis(),
                timings,
                labels
            ).currentCard
        )
    }
}
