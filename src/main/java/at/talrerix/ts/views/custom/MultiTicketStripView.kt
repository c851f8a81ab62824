/*
 * A list row for a multi-ticket strip, with views looked up once in init after inflating the
 * layout. bind can then be called repeatedly to set the title, the optional subtitle and the
 * chevron. It also sets a status label whose text comes from the injected LabelStore through the
 * status's label key. The status also picks the status text color and the tint of the rounded
 * strip.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import at.talrerix.ticketing.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
class MultiTicketStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintHostBase(context, attrs) {

    @Inject
    lateinit var labels: LabelStore

    private val titleView: TextView
    private val subtitleView: TextView
    private val statusView: TextView
    private val stripView: View
    private val chevronView: View

    init {
        inflate(context, R.layout.view_multi_ticket_strip, this)
        titleView = findViewById(R.id.strip_title)
        subtitleView = findViewById(R.id.strip_subtitle)
        statusView = findViewById(R.id.status)
        stripView = findViewById(R.id.strip_view)
        chevronView = findViewById(R.id.chevron)
    }

    fun bind(
        title: String,
        type: TicketStatus,
        showIndicator: Boolean,
        showChevron: Boolean,
        subtitle: String?
    ) {
        titleView.text = title
        chevronView.visibility = if (showChevron) View.VISIBLE else View.GONE
        subtitleView.text = subtitle
        // A null subtitle hides the view, while an empty string still shows it.
        subtitleView.visibility = if (subtitle != null) View.VISIBLE else View.GONE
        statusView.visibility = if (showIndicator) View.VISIBLE else View.GONE
        statusView.text = labels.translate(type.getLabelKey())
        // Only ACTIVE gets its own text color; the other three statuses share ticket_status_text.
        statusView.setTextColor(
            ContextCompat.getColor(
            statusView.context, if(type == TicketStatus.ACTIVE) R.color.ticket_status_text_active else R.color.ticket_status_text
        ))

        // The strip is tinted by the ticket status.
        val colorRes = when (type) {
            TicketStatus.ACTIVE -> R.color.ticket_active
            // USED and EXPIRED share one inactive tint. The when is exhaustive, so any new status
            // must be added here.
            TicketStatus.USED, TicketStatus.EXPIRED -> R.color.ticket_inactive
            TicketStatus.UNUSED -> R.color.ticket_available
        }
        val color = ContextCompat.getColor(context, colorRes)
        stripView.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_rounded, null)
        stripView.background?.colorFilter = PorterDuffColorFilter(color,
            PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Each status carries the key that LabelStore translates into the status text.
     */
    enum class TicketStatus(private val labelKey: String) {
        ACTIVE("multiticket.stripScreen.list.active"),
        USED("multiticket.stripScreen.list.used"),
        UNUSED("multiticket.stripScreen.list.available"),
        EXPIRED("multiticket.stripScreen.list.expired");

        fun getLabelKey(): String {
            return this.labelKey
        }
    }
}
