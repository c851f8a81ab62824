/*
 * Styles an info-card banner for one of two timetable warnings. applyWarning sets the background,
 * title, message and button labels by label key. It tints the button's outline and text with the
 * matching color and wires the button to the given action. Calling it again restyles the same
 * views.
 */
package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.apiModels.infocard.TimetableWarning
import at.talrerix.ts.views.custom.TsButton
import at.talrerix.ts.views.custom.TsTextView
import javax.inject.Inject
import labels.LabelStore

class InfocardWarningIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableWarningIndicatorLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    private val titleView: TsTextView
    private val messageView: TsTextView
    private val actionButton: TsButton

    init {
        inflate(context, R.layout.view_infocard_warning, this)
        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        actionButton = findViewById(R.id.action)
    }

    fun applyWarning(warning: TimetableWarning, action: () -> Unit) {
        val button: TsButton
        val color: ColorStateList
        // Each branch must assign both button and color, because the shared lines below read them.
        when (warning) {
            TimetableWarning.ITINERARY -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundTT))
                titleView.setLabelKey("infocards.cardTicketinfo.infobubble.showTravelplan.header")
                messageView.setLabelKey("infocards.cardTicketinfo.infobubble.showTravelplan.text")
                button = actionButton
                color = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.btnTT))
                button.setLabelKey("infocards.cardTicketinfo.infobubble.showTravelplan.link")
            }
            TimetableWarning.ALTERNATIVE_SERVICES -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundAS))
                titleView.setLabelKey("infocards.cardTicketinfo.infobubble.changeTravelplan.header")
                messageView.setLabelKey("infocards.cardTicketinfo.infobubble.changeTravelplan.text")
                button = actionButton
                button.setLabelKey("infocards.cardTicketinfo.infobubble.changeTravelplan.link")
                color = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.btnAS))
            }
        }
        // The same color goes to both outline and text, so each warning's button is drawn in a
        // single color.
        button.strokeColor = color
        button.setTextColor(color)
        // setOnClickListener replaces any earlier listener, so only the action from the latest
        // call runs.
        actionButton.setOnClickListener { action() }
    }
}
