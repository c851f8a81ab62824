/*
 * Requires a non-null Selection, even though the entry point id inside it may be null.
 */
package at.talrerix.ts.views.custom.web.webData

data class ShopTravelActionWebData(val selection: Selection)
