/*
 * A rounded banner with a title and a message, inflated from its own layout. setContent fills both
 * texts and tints the rounded background with a color resource, which defaults to the
 * available-ticket color.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import at.talrerix.ticketing.R

class MessageBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val titleView: TsTextView
    private val messageView: TsTextView

    init {
        inflate(context, R.layout.view_message_banner, this)
        titleView = findViewById(R.id.banner_title)
        messageView = findViewById(R.id.message)
    }

    fun setContent(title: String, message: String, backgroundColor: Int = R.color.ticket_available) {
        titleView.text = title
        messageView.text = message

        background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_rounded, null)
        // SRC_ATOP paints the given color only where the drawable has pixels, so the rounded shape
        // stays and any color resource id works here.
        background?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, backgroundColor), PorterDuff.Mode.SRC_ATOP)
    }
}
