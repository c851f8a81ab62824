/*
 * Shows a connection's departure platform on an info card, with a second line for a platform
 * deviation. setConnection passes both values through the label store's "platform_acc" template.
 * It strikes through the scheduled platform when a deviation exists and hides each line whose
 * value is null. clear runs the same path with null, which hides both lines.
 */
package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.views.custom.TsTextView
import javax.inject.Inject
import labels.LabelStore

class InfoCardPlatformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableInfoCardPlatformLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    private val departurePlatformView: TsTextView
    private val arrivalPlatformView: TsTextView
    init {
        inflate(context, R.layout.view_infocard_platform, this)
        departurePlatformView = findViewById(R.id.departure_platform)
        arrivalPlatformView = findViewById(R.id.arrival_platform)
    }

    fun clear() = setConnection(null)

    fun setConnection(connection: Connection?) {
        val departurePlatform=connection?.from?.departurePlatform
        val departureDeviation=connection?.from?.departurePlatformDeviation
        departurePlatformView.text = labels.translate("infocards.cardRTF.platform_acc", departurePlatform.orEmpty())
        arrivalPlatformView.text = labels.translate("infocards.cardRTF.platform_acc", departureDeviation.orEmpty())
        // A changed platform strikes through the scheduled one
        if (departureDeviation != null) {
            departurePlatformView.paintFlags = departurePlatformView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // The flag persists on the view between calls, so it is removed explicitly once the
            // deviation is gone.
            departurePlatformView.paintFlags = departurePlatformView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // The first line hides when no platform is known, even if a deviation is set.
        arrivalPlatformView.visibility = if (departureDeviation == null) View.GONE else View.VISIBLE
        departurePlatformView.visibility = if (departurePlatform == null) View.GONE else View.VISIBLE
    }
}
