/*
 * Builds display text from a ValidityInfo: one line of duration label and duration, otherwise two
 * lines of from and to text.
 */
package at.talrerix.ts.data.models.infocards

fun ValidityInfo?.formatValidityInfo(): String {
	val duration = this?.duration
	val durationLabel = this?.durationLabel
	val from = this?.from
	val fromLabel = this?.fromLabel
	val to = this?.to
	val toLabel = this?.toLabel

	return when {
		// Both duration fields must be non-null; a null receiver takes the from/to branch.
		duration != null && durationLabel != null -> {
			"${durationLabel.localized} ${duration.localized}"
		}

		else -> "${fromLabel?.localized.orEmpty()} ${from?.localized.orEmpty()}\n${toLabel?.localized.orEmpty()} ${to?.localized.orEmpty()}"
	}
}
