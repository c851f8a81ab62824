/*
 * Models an externally added discount card from the API and turns it into a
 * UserAddedDiscountCardEntity. The conversion requires a card number, reduces validity timestamps
 * to dates and parses the birth date. It stores 0 for missing sequence and revision numbers. The
 * image path and zip code come from the caller.
 */
package at.talrerix.ts.data.models.apiModels.elvaTia

import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.local.entities.discountCard.UserAddedDiscountCardEntity
import java.time.LocalDate
import java.time.LocalDateTime

data class ExternalDiscountCardApiModel(
    val cardId: Int,
    val cardNumber: String?,
    val validFrom: LocalDateTime?,
    val validTo: LocalDateTime?,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val ticket: String?,
    val productName: String?,

    val sequenceNumber: Int?,
    val revisionNumber: Int?,
    val metadata: DiscountCardImageMetadata?,
) {
    fun toUserAddedDiscountCardEntity(
        imageFilePath: String?,
        zipCode: String,
    ): UserAddedDiscountCardEntity {
        // Fails with IllegalStateException before any other conversion work when cardNumber is
        // null.
        if (cardNumber == null) {
            throw IllegalStateException("Cannot create UserAddedDiscountCardEntity if there is no cardNumber!")
        }
        // toLocalDate drops the time of day, so a card valid until late evening keeps only its
        // calendar date.
        val date = validFrom?.toLocalDate()
        val date1 = validTo?.toLocalDate()
        // LocalDate.parse expects an ISO yyyy-MM-dd string, so a null or differently formatted
        // birthDate throws instead of giving a null date.
        val person = DiscountCardPerson(
            birthDate = LocalDate.parse(birthDate),
            firstName = firstName,
            lastName = lastName,
        )
        val metadata = metadata?.text2speech
        val sequenceNumber = sequenceNumber ?: 0
        val revisionNumber = revisionNumber ?: 0
        return UserAddedDiscountCardEntity(
            id = cardId,
            cardNumber = cardNumber,
            name = productName,
            validFrom = date,
            validTo = date1,
            person = person,
            order = 0,
            text2speech = metadata,
            sequence = sequenceNumber,
            revision = revisionNumber,
            imageFilePath = imageFilePath,
            zipCode = zipCode,
        )
    }
}
