/*
 * Wraps the discount cards returned for a person, and the list may be null.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

data class PersonCardsResponse(val cards: List<DiscountCardDto>?)
