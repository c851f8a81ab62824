/*
 * Inflates the error layout into this ConstraintLayout and exposes its retry button. Callers
 * register a click handler through setRetryListener, and each call replaces the previously set
 * listener.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2

class ErrorLayoutView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val retryButton: Button

    init {
        inflate(context, ResourceIds2.view_error_layout, this)
        retryButton = findViewById(ResourceIds.button_retry)
    }

    fun setRetryListener(listener: OnClickListener) {
        retryButton.setOnClickListener(listener)
    }
}
