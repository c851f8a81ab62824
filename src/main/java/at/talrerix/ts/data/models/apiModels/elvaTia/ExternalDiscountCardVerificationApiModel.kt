/*
 * Holds the sequence and revision numbers returned when an external card is verified; both default
 * to null.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

data class ExternalDiscountCardVerificationApiModel(
    val sequenceNumber: Int? = null,
    val revisionNumber: Int? = null
)
