package app.infocard

/**
 * The travel assistant's card for the current moment of a journey, as InfoCardFactory builds it: a
 * description line and an optional scheduled subline, each with whether it rests on realtime data.
 */
data class InfoCard(
    val description: String,
    val isRealtime: Boolean,
    val scheduledSubline: String? = null,
    val scheduledHasRealtime: Boolean = false
) {
    /** The card view's first line and its realtime colouring. */
    val departureText: String get() = description
    val departureDelayed: Boolean get() = isRealtime

    /** The card view's second line and its realtime colouring. */
    val arrivalText: String? get() = scheduledSubline
    val arrivalDelayed: Boolean get() = scheduledHasRealtime

    fun primaryText(): String = description

    fun secondaryText(): String? = scheduledSubline

    /** The widget highlights a card that rests on realtime data. */
    fun isHighlighted(): Boolean = isRealtime
}
