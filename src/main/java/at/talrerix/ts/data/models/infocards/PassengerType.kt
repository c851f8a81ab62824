/*
 * Seven passenger kinds, covering three age groups of people, a dog, a bike and two motor
 * vehicles.
 */
package at.talrerix.ts.data.models.infocards

enum class PassengerType {
    ADULT, YOUNGSTER, CHILD, DOG, BIKE, CAR, MOTORBIKE
}
