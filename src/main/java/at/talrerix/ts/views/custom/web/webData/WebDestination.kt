/*
 * Defines eleven constants with no fields, so each one differs only by its name and ordinal.
 */
package at.talrerix.ts.views.custom.web.webData

enum class WebDestination {
    HOME,
    TIMETABLE,
    ROUTES,
    OFFER,
    JOURNEY_PREVIEW,
    PAYMENT,
    TARIFF_DETAILS,
    POST_CHECKOUT,
    VOUCHER,
    PERSON,
    INFOCARD
}
