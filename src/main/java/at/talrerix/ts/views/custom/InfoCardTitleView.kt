/*
 * Builds an info card's title line, which is either a route shown as "from › to" or "from ‹› to"
 * with a tinted separator, or a plain string, plus an optional trailing icon. The chainable
 * setters only store route, direction and icon state in fields. Those that change the route also
 * refresh the accessibility description. Nothing on screen changes until apply() runs, which picks
 * the text from the current direction and redraws the icon. So apply() must follow the setters,
 * and later setter calls stay invisible until apply() is called again.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.TrafficType
import app.ui.dp
import javax.inject.Inject
import labels.LabelStore

class InfoCardTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InfoCardTitleViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    private val titleView: TsTextView
    /**
     * Only setTicket sets this, from the ticket's insured flag, and updateIcon reads it during
     * apply().
     */
    private var hasIcon = false

    private var fromText: String? = ""
    private var toText: String? = ""
    /**
     * Shown only when direction is PLAIN, and empty until setPlainTitle is called.
     */
    private var plainTitle: String = ""
    /**
     * With this default, a route shows the single arrow unless a setter chooses otherwise.
     */
    private var direction = TripType.ONE_WAY

    init {
        inflate(context, ResourceIds2.info_card_title_view, this)
        titleView = findViewById(ResourceIds.title)
    }

    /**
     * A null side becomes an empty string. setPlainTitle and setDirection do not call this, so a
     * plain title keeps the description of the last route set.
     */
    private fun updateContentDescription() {
        contentDescription = labels.translate(
            "homescreen.infocards.trip.altText",
            fromText.orEmpty(), toText.orEmpty()
        )
    }

    private fun updateIcon() {
        if (hasIcon) {
            // The drawable goes in the end (right) slot. Padding separates it from the text only
            // while an icon is present.
            titleView.compoundDrawablePadding = 4.dp
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, AppIcons.arrowIcon, 0
            )
        } else {
            titleView.compoundDrawablePadding = 0
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
    }

    /**
     * Both ends are trimmed, so " Wien " is stored as "Wien". Direction is left unchanged.
     */
    fun setRoute(from: String, to: String) = apply {
        fromText = from.trim()
        toText = to.trim()
        updateContentDescription()
    }

    /**
     * When connections exist, explicit from/to names win. Otherwise the first section of the first
     * connection and the last section of the last connection supply the endpoints, with "" if all
     * are null. Without connections, only the explicit names are used.
     */
    fun setFavorite(favoriteInfoCard: FavoriteInfoCard) = apply {
        if (favoriteInfoCard.connections?.isNotEmpty() == true) {
            val from = favoriteInfoCard.from?.name
                ?: favoriteInfoCard.connections?.first()?.sections?.first()?.from?.name ?: ""
            fromText = from

            val to = favoriteInfoCard.to?.name
                ?: favoriteInfoCard.connections?.last()?.sections?.last()?.to?.name ?: ""
            toText = to
        } else {
            // Fallback if connections are empty
            fromText = favoriteInfoCard.from?.name ?: ""
            toText = favoriteInfoCard.to?.name ?: ""
        }

        // A null traffic type keeps the previous direction. ONEWAY gives the single arrow, and
        // MULTIPLE the double arrow.
        favoriteInfoCard.validityInfo?.trafficType?.let {
            direction = when(it) {
                TrafficType.ONEWAY -> TripType.ONE_WAY
                TrafficType.MULTIPLE -> TripType.TWO_WAY
            }
        }
        updateContentDescription()
    }

    fun setTicket(ticketInfoCard: TicketInfoCardDisplayModel) = apply {
        // Without a connection, the earlier from/to texts and description remain.
        ticketInfoCard.connection?.let {
            fromText = it.sections.first().from.name
            toText = it.sections.last().to.name
            updateContentDescription()
        }
        ticketInfoCard.validityInfo?.trafficType?.let {
            direction = when(it) {
                TrafficType.ONEWAY -> TripType.ONE_WAY
                TrafficType.MULTIPLE -> TripType.TWO_WAY
            }
        }
        // This is overwritten on every call, so a non-insured ticket clears an icon left from an
        // earlier one.
        hasIcon = ticketInfoCard.isInsured
    }

    fun setPlainTitle(title: String) = apply {
        plainTitle = title
    }

    fun setDirection(type: TripType) = apply {
        direction = type
    }

    /**
     * ONE_WAY and TWO_WAY share one builder, which picks the separator from direction itself.
     */
    fun apply() {
        titleView.text = when (direction) {
            TripType.ONE_WAY -> getSpannableString()
            TripType.TWO_WAY -> getSpannableString()
            TripType.PLAIN -> plainTitle
        }
        updateIcon()
    }

    /**
     * For from "Linz", to "Graz" and ONE_WAY, this yields "Linz › Graz", with only " › " coloured.
     */
    private fun getSpannableString(): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()
        val arrowColor = ContextCompat.getColor(context, AppColors.highlight)
        return spannableBuilder
            .append(fromText ?: "")
            .apply {
                // start is taken before appending, so the span covers exactly the separator
                // including its spaces. INCLUSIVE_EXCLUSIVE keeps the "to" text appended right
                // after it uncoloured.
                val start = length
                append(if (direction == TripType.ONE_WAY) " › " else " ‹› ")
                setSpan(ForegroundColorSpan(arrowColor), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            .append(toText ?: "")
    }
}
