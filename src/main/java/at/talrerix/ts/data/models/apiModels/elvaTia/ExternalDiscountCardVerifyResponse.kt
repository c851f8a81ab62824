/*
 * Wraps the list of verification results, and the list itself may be null.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

data class ExternalDiscountCardVerifyResponse(
    val cards: List<ExternalDiscountCardVerificationApiModel>?
)
