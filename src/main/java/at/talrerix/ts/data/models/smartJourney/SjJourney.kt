/*
 * One journey: nullable station names and times, a required SjState, an optional SjPrice.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjJourney(
    var checkinStationName: String?,
    var checkoutStationName: String?,
    var checkedInAt: String?,
    var checkedOutAt: String?,
    var state: SjState,
    var price: SjPrice?
) {

}
