package at.talrerix.ts.data.models.hafas

import at.talrerix.ts.data.models.LangModel

/**
 * Category model
 *
 * @property displayName The short category name to be displayed (e.g. 'S 1').
 * @property longName The long category name to be displayed (e.g. 'S-Bahn 1').
 * @property number Category number (e.g. 'RE').
 * @property direction The train's direction.
 * @property place Current place.
 * @property train Whether this category represents a railroad train.
 */
data class Category(
    val displayName: String? = null,
    val number: String? = null,
    val direction: String? = null,
    val iconId: String? = null,
    val iconUrl: String? = null,
    val backgroundColor: String? = null,
    val fontColor: String? = null,
    val barColor: String? = null,
    val barColorDisabled: String? = null,
    val place: LangModel? = null,
    val train: Boolean? = null,
    val parallelNumber: String? = null,
    val parallelLongName: LangModel? = null,
    val longName: LangModel? = null
)
