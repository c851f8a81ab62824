/*
 * Eight acquisition kinds; AcquisitionInfo holds one in its nullable type.
 */
package at.talrerix.ts.data.models.apiModels.infocard

enum class AcquisitionType {
    MOBILE, PDF, DEP_CODE, NONE, CANCELLED, SPECIAL_FORMAT, SF_AND_MOBILE, COUPON
}
