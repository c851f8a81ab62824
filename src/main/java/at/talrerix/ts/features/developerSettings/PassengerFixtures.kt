package at.talrerix.ts.features.developerSettings

import at.talrerix.ts.data.models.infocards.ChallengedFlags
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.PassengerType
import base.BaseViewModel

/**
 * Only the companion factory is used, and instances carry no state of their own.
 */
class PassengerFixtures : BaseViewModel() {
    companion object {
        /**
         * Builds fresh instances on every call, eight in all: saved and unsaved adults, a
         * youngster, a child, a car, a dog and a motorbike. Only the three adults have a personId,
         * and car, dog and motorbike have isGraphic false. All share the same validFrom and empty
         * cards.
         */
        fun createTestPassengers(): List<Passenger> {
            // The only saved passenger. Named arguments are followed by positional ones, which
            // Kotlin accepts only while each named argument stays in its declared position.
            // Reordering them breaks every call here.
            val mePassenger = Passenger(
                firstName = "Erika",
                lastName = "Musterfrau",
                isSaved = true,
                isGraphic = true,
                personId = "person2",
                passengerType = PassengerType.ADULT,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person3 = Passenger(
                firstName = "Hans",
                lastName = "Müller",
                isSaved = false,
                isGraphic = true,
                personId = "person3",
                passengerType = PassengerType.ADULT,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person4 = Passenger(
                firstName = "Max",
                lastName = "Muster",
                isSaved = false,
                isGraphic = true,
                personId = "person4",
                passengerType = PassengerType.ADULT,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person5 = Passenger(
                firstName = "Young",
                lastName = "One",
                isSaved = false,
                isGraphic = true,
                personId = null,
                passengerType = PassengerType.YOUNGSTER,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person6 = Passenger(
                firstName = "Child",
                lastName = "One",
                isSaved = false,
                isGraphic = true,
                personId = null,
                passengerType = PassengerType.CHILD,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val car = Passenger(
                firstName = "VW",
                lastName = "Golf",
                isSaved = false,
                isGraphic = false,
                personId = null,
                passengerType = PassengerType.CAR,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val dog = Passenger(
                firstName = "Rex",
                lastName = "Rex",
                isSaved = false,
                isGraphic = false,
                personId = null,
                passengerType = PassengerType.DOG,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // Despite the name, this one is typed as MOTORBIKE.
            val person7 = Passenger(
                firstName = "Toni",
                lastName = "Huber",
                isSaved = false,
                isGraphic = false,
                personId = null,
                passengerType = PassengerType.MOTORBIKE,
                validFrom = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // The order follows declaration, with the saved passenger first.
            return listOf(
                mePassenger,
                person3,
                person4,
                person5,
                person6,
                car,
                dog,
                person7,
            )
        }
    }

}
