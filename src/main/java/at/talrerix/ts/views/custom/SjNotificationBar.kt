/*
 * Shows a two-line notification bar whose background colour, title and message switch between an
 * idle state and a given SjWarning. The layout is inflated into this view once and both text views
 * are cached, while the container is looked up again on each call.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.features.smartJourney.model.SjWarning
import javax.inject.Inject
import labels.LabelStore

class SjNotificationBar(context: Context, attrs: AttributeSet?) : SjNotificationBarBase(context, attrs) {

    private val titleText: TsTextView
    private val messageText: TsTextView

    @Inject
    lateinit var labels: LabelStore

    /**
     * Inflation must come before the findViewById calls below, because the non-null text fields
     * are read from the inflated layout.
     */
    init {
        View.inflate(context, ResourceIds2.sjNotificationBar, this)
        titleText = findViewById(ResourceIds.sjNotificationBarTitle)
        messageText = findViewById(ResourceIds.sjNotificationBarMessage)
    }

    /**
     * Uses the primary colour, whereas setWarning uses the warning colour even when it is passed
     * TRACKING_IDLE.
     */
    fun showIdleWarning() {
        findViewById<View>(ResourceIds.sjNotificationBarContainer).setBackgroundColor(ContextCompat.getColor(context, AppColors.primary))
        titleText.text = labels.translate(SjWarning.TRACKING_IDLE.titleShortLabelKey)
        messageText.text = labels.translate(SjWarning.TRACKING_IDLE.messageShortLabelKey)
    }

    fun setWarning(sjWarning: SjWarning) {
        findViewById<View>(ResourceIds.sjNotificationBarContainer).setBackgroundColor(ContextCompat.getColor(context, AppColors.warning))
        titleText.text = labels.translate(sjWarning.titleShortLabelKey)
        messageText.text = labels.translate(sjWarning.messageShortLabelKey)
    }
}
