/*
 * Ticket data as an image given by a MIME type and a data string, with the holder's name and birth
 * date and an optional check-in station.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface ImageTicketData : TicketData {
    fun mimeType(): String
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
