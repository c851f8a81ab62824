package at.talrerix.ts.data.models.hafas

/**
 * Request model for scrolling through info cards
 */
data class InfoCardScrollRequest(
    val scrollId: String,
    val direction: String,
    val count: Int
)
