package at.talrerix.ts.data.models.hafas

/**
 * Single Section of this connection
 *
 * @property from Start of the section
 * @property to End of the section
 * @property duration The duration of the section
 */
data class Section(
    val from: StationInfo,
    val to: StationInfo,
    val type: String,
    val duration: Int,
    val switchDuration: Int?,
    val hasRealtime: Boolean,
    val category: Category
) {
    /**
     * Compares case-insensitively, so "walk", "Walk" and "WALK" all count as a walk; any other
     * type, including "journey", does not.
     */
    val isWalk get() = type.lowercase() == "Walk".lowercase()
}
