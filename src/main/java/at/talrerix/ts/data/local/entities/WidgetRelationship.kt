/*
 * Links a widget's integer id to the id of an info card.
 */
package at.talrerix.ts.data.local.entities

data class WidgetRelationship(
	val widgetId: Int,
	val infocardId: String
)
