package app.infocards

/** The infocard overview's categories, sent as the query value by name. */
enum class InfocardCategory {
    CURRENT_JOURNEYS,
    PAST_JOURNEYS,
    FAVORITES
}
