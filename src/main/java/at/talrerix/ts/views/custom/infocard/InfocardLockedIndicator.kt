/*
 * Shows a locked-state reason on an info card and hides the whole view when there is none.
 */
package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import at.talrerix.ticketing.R
import at.talrerix.ts.views.custom.TsTextView
import javax.inject.Inject
import labels.LabelStore

class InfocardLockedIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableLockedIndicatorLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var labels: LabelStore

    private val lockedReasonView: TsTextView

    init {
        inflate(context, R.layout.view_infocard_locked, this)
        lockedReasonView = findViewById(R.id.locked_reason)
    }

    /**
     * Null or empty input hides the view without touching the text, so the last reason stays in
     * the text view while it is hidden.
     */
    fun setLockedState(lockedReason: String?) {
        visibility = if (lockedReason.isNullOrEmpty()) {
            View.GONE
        } else {
            lockedReasonView.text = lockedReason
            View.VISIBLE
        }
    }
}
