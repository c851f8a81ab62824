/*
 * Holds a discount card's data for display and derives display strings from it: the card number in
 * blocks of four and the holder's name, with or without titles. Both name methods return null when
 * there is no person or when neither first nor last name is set.
 */
package at.talrerix.ts.data.models.ui.elvaTia

import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import java.time.LocalDate

data class DiscountCardDisplayModel(
    val kkmsCardId: Int? = null,
    val orderPartId: String? = null,
    val cardNumber: String?,
    val name: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate?,
    val person: DiscountCardPerson?,
    val cardNavigation: CardNavigation,
    val productTypes: List<ProductType> = listOf(),
    val imagePath: String?,
    val order: Int,
    val text2speech: String? = null,
    val isFailedImageCall: Boolean = false,
    val isUserAdded: Boolean = false,
    val discountCardType: DiscountCardType
) {
    // Splits the card number into blocks of four characters separated by spaces
    fun getFormattedCardNumber(): String? {
        // For example "12345678901" becomes "1234 5678 901", with the last block keeping whatever
        // characters remain; a null number gives null.
        return cardNumber?.chunked(4)?.joinToString(" ")
    }

    /**
     * Puts the title prefix on its own line, then first and last name, then a comma and the
     * suffix, skipping each null part; prefix Dr, first A, last B, suffix MSc gives "Dr\nA B,
     * MSc".
     */
    fun getPersonLabel(): String? {
        if (person == null) return null
        if (person.firstName == null && person.lastName == null)
            return null

        var personName = ""

        if (person.titlePrefix != null)
            personName += "${person.titlePrefix}\n"

        if (person.firstName != null)
            personName += "${person.firstName} "

        if (person.lastName != null)
            personName += "${person.lastName}"

        if (person.titleSuffix != null)
            personName += ", ${person.titleSuffix}"

        return personName
    }

    /**
     * Same as the label without titles; a first name alone keeps its trailing space, giving "A ".
     */
    fun getPersonName(): String? {
        if (person == null) return null
        if (person.firstName == null && person.lastName == null)
            return null

        var personName = ""

        if (person.firstName != null)
            personName += "${person.firstName} "

        if (person.lastName != null)
            personName += "${person.lastName}"

        return personName
    }
}
