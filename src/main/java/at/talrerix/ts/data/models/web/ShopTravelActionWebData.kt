/*
 * Wraps a single Selection, whose entrypoint identifier may be null.
 */
package at.talrerix.ts.data.models.web

data class ShopTravelActionWebData(
    val selection: Selection
)
