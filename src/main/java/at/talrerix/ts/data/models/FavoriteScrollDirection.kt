/*
 * Direction values whose string forms are "before" and "after".
 */
package at.talrerix.ts.data.models

enum class FavoriteScrollDirection(val value: String) {
    BEFORE("before"),
    AFTER("after")
}
