/*
 * Describes a layout node's direction, its coordinates and whether it is attached.
 */
package layout

import androidx.compose.ui.unit.LayoutDirection

interface LayoutNodeInfo {
    val layoutDirection: LayoutDirection?
    val coordinates: LayoutCoordinates
    val isAttached: Boolean
}
