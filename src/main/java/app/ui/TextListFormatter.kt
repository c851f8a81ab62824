/*
 * Joins names after a leading label; a null or empty list gives "".
 */
package app.ui

object TextListFormatter {
    fun joinViaNames(
        viaNames: List<String>?,
        labelStart: String,
        labelAnd: String,
        boldNames: Boolean
    ): String {
        // With ["A","B","C"], "via" and "and", the fold yields "via A," then "via A, B and" then
        // "via A, B and C"; one name gives "via A".
        return viaNames?.takeIf { it.isNotEmpty() }?.let { list ->
            list.toList().foldIndexed(labelStart) { index, accumulator, name ->
                val formattedName = if (boldNames) " <strong>$name</strong>" else " $name"

                when {
                    index == list.size - 2 -> "$accumulator$formattedName $labelAnd"
                    index < list.size - 2 -> "$accumulator$formattedName,"
                    else -> "$accumulator$formattedName"
                }
            }
        }.orEmpty()
    }
}
