/*
 * Holds a single nullable entry point id, which ShopTravelActionWebData wraps as its selection.
 */
package at.talrerix.ts.views.custom.web.webData

data class Selection(val entrypointId: String?)
