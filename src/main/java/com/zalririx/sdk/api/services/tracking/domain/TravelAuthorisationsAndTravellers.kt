package com.zalririx.sdk.api.services.tracking.domain

/**
 * A travel authorisation and the travellers it covers
 */
interface TravelAuthorisationsAndTravellers {
    val travelAuthorisation: TravelAuthorisation?
    val travellers: List<Traveller>
}
