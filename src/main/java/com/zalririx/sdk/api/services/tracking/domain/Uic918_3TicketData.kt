/*
 * A ticket data kind that carries a data string, the holder's name and birth date as strings, and
 * an optional check-in station name.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface Uic918_3TicketData : TicketData {
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
