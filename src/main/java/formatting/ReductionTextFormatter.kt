package formatting

import at.talrerix.ts.data.local.entities.RelevantReduction
import labels.LabelStore

/**
 * The reduction line of a ticket or offer card: the localized reduction texts as a list, the last
 * one joined with the "and" label ("A, B and C"); a reduction without text is left out.
 */
object ReductionTextFormatter {
    fun format(reductions: List<RelevantReduction>, labels: LabelStore): String {
        val texts = reductions.mapNotNull { it.text?.localized?.takeIf(String::isNotBlank) }
        if (texts.size < 2) return texts.joinToString()
        return texts.dropLast(1).joinToString() + " " + labels.translate("routes.and") + " " + texts.last()
    }
}
