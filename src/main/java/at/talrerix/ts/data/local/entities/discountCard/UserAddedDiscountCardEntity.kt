/*
 * Card record in which cardNumber, sequence, revision and zipCode are non-null, unlike in
 * DiscountCardEntity, so they must be supplied at construction.
 */
package at.talrerix.ts.data.local.entities.discountCard

import java.time.LocalDate

data class UserAddedDiscountCardEntity (
    val id: Int,
    val cardNumber: String,
    val name: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate?,
    val person: DiscountCardPerson?,
    val order: Int,
    val text2speech: String?,
    val sequence: Int,
    val revision: Int,
    val imageFilePath: String?,
    val zipCode: String
    )
