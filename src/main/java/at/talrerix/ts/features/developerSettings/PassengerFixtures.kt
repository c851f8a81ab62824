/*
 * Supplies a fixed set of sample passengers through a companion factory, so callers can get them
 * without a view model instance. Each Passenger names its identifying fields and passes the rest
 * positionally, and the list comes back in a set order.
 */
package at.talrerix.ts.features.developerSettings

import at.talrerix.ts.data.models.infocards.ChallengedFlags
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.PassengerType
import base.BaseViewModel

class AndroidComponentsViewModel : BaseViewModel() {
    companion object {
        /**
         * Builds fresh instances on every call, eight in all: saved and unsaved adults, a
         * youngster, a child, a car, a dog and a motorbike. Only the three adults have a colorId,
         * and car, dog and motorbike have remembered false. All share the same personId and empty
         * cards.
         */
        fun createTestPassengers(): List<Passenger> {
            // The named arguments stay in Passenger's declared parameter order, which is what lets
            // the unnamed values after challengedFlags be passed by position. Moving any named
            // argument out of its place would make those trailing positional values fail to
            // compile. The positional values fill the parameters after challengedFlags in order
            // and are all null or false here. Only this entry has me set to true.
            val mePassenger = Passenger(
                firstName = "Erika",
                lastName = "Musterfrau",
                me = true,
                remembered = true,
                colorId = "person2",
                type = PassengerType.ADULT,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // person3 and person4 differ from mePassenger only in their names, colorId and me,
            // which gives three adults with distinct colorIds.
            val person3 = Passenger(
                firstName = "Hans",
                lastName = "Müller",
                me = false,
                remembered = true,
                colorId = "person3",
                type = PassengerType.ADULT,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person4 = Passenger(
                firstName = "Max",
                lastName = "Muster",
                me = false,
                remembered = true,
                colorId = "person4",
                type = PassengerType.ADULT,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // The youngster and the child keep remembered set to true, but unlike the adults they
            // have no colorId.
            val person5 = Passenger(
                firstName = "Young",
                lastName = "One",
                me = false,
                remembered = true,
                colorId = null,
                type = PassengerType.YOUNGSTER,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val person6 = Passenger(
                firstName = "Child",
                lastName = "One",
                me = false,
                remembered = true,
                colorId = null,
                type = PassengerType.CHILD,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // For this non-person type the firstName and lastName fields carry a vehicle label
            // instead of a person's name.
            val car = Passenger(
                firstName = "VW",
                lastName = "Golf",
                me = false,
                remembered = false,
                colorId = null,
                type = PassengerType.CAR,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            val dog = Passenger(
                firstName = "Rex",
                lastName = "Rex",
                me = false,
                remembered = false,
                colorId = null,
                type = PassengerType.DOG,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // Despite the val name, this is the MOTORBIKE entry, and it is returned last.
            val person7 = Passenger(
                firstName = "Toni",
                lastName = "Huber",
                me = false,
                remembered = false,
                colorId = null,
                type = PassengerType.MOTORBIKE,
                personId = "1024556003",
                cards = emptyList(),
                challengedFlags = ChallengedFlags(null, null, null),
                null, null, null, null, null, null,
                false, null, false, false, false, false,
                null, null, null, null, null, null,
            )
            // Callers receive the me passenger first, then the other two adults, the youngster,
            // the child, the car, the dog and the motorbike, in that order.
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
