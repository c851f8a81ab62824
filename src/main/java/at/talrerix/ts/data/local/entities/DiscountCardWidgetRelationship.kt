/*
 * Links a widget id to an optional card id and an optional order part id.
 */
package at.talrerix.ts.data.local.entities

data class DiscountCardWidgetRelationship(
    val widgetId: Int,
    val kkmsCardId: Int?,
    val orderPartId: String?
)
