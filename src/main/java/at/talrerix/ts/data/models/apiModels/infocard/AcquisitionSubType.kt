/*
 * Two sub-states that AcquisitionInfo holds in its nullable subType.
 */
package at.talrerix.ts.data.models.apiModels.infocard

enum class AcquisitionSubType {
    FETCHED,
    NOT_FETCHED
}
