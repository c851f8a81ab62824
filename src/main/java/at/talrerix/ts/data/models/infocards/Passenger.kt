/*
 * Describes one booking entry, which by its type may be a person, a dog, a bike or a vehicle,
 * together with name, birth date, cards, flags and edit permissions. All twenty-seven fields are
 * nullable with no defaults, so each construction must pass every value.
 */
package at.talrerix.ts.data.models.infocards

data class Passenger(

    val firstName: String?,
    val lastName: String?,
    val me: Boolean?,
    val remembered: Boolean?,
    val colorId: String?,
    val type: PassengerType?,
    val personId: String?,
    val cards: List<Cards>?,
    val challengedFlags: ChallengedFlags?,
    val id: Int?,
    val technicalId: String?,
    val sex: String?,
    val position: Int?,
    val age: Int?,
    val kdbId: Int?,
    val isPersonalFavorite: Boolean?,
    val birthDate: String?,
    val birthdateChangeable: Boolean?,
    val birthdateDeletable: Boolean?,
    val nameChangeable: Boolean?,
    val passengerDeletable: Boolean?,
    val isPersonalFavourite: Boolean?,
    val numberOfAttendants: Int?,
    val groupSize: Int?,
    val atFbgType: Int?,
    val atFbgPassengerIndex: Int?,
    val note1: String?
)
