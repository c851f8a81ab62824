/*
 * Turns optional localized validity parts into one display string, preferring a from/to range to a
 * duration.
 */
package at.talrerix.ts.data.models.infocards

import at.talrerix.ts.data.models.LangModel

data class ValidityInfo (
    val trafficType: TrafficType? = null,
    val category: LangModel? = null,
    val duration: LangModel? = null,
    val durationLabel: LangModel? = null,
    val from: LangModel? = null,
    val fromLabel: LangModel? = null,
    val to: LangModel? = null,
    val toLabel: LangModel? = null
) {
    val displayText: String?
        get() = if (from == null) {
            // Yields durationLabel and duration separated by a space, or null when there is no
            // duration.
            duration?.let { if (durationLabel == null) it.localized else "${durationLabel.localized} ${it.localized}" }
        } else {
            // Labels appear only when fromLabel is set; from and to always sit on separate lines.
            val toPart = fromLabel?.let { fromPart ->
                "${fromPart.localized} ${from.localized}\n" + toLabel?.localized + " ${to?.localized}"
            } ?: "${from.localized}\n${to?.localized}"
            toPart
        }
}
