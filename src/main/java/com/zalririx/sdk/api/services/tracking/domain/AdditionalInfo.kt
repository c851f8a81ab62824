/*
 * Groups the kinds of extra data a travel authorisation can carry; callers check the subtype
 * before reading fields.
 */
package com.zalririx.sdk.api.services.tracking.domain

/**
 * Additional information a travel authorisation carries, by kind
 */
interface AdditionalInfo {
    interface Empty : AdditionalInfo

    interface Nova : AdditionalInfo {
        val fqCode: String?
        val novaTicketId: String?
    }

    /**
     * Unlike Nova, both codes are non-null here, and the originating system is added.
     */
    interface NovaPt : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
        val originalSystem: String
    }

    interface Sncb : AdditionalInfo {
        val ticketNumber: String
        val shortSmsCode: String
        val longSmsCode: String
    }

    interface StringCode : AdditionalInfo {
        val shortCode: String
    }
}
