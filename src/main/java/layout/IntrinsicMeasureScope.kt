/*
 * Extends Density with the layout direction and a lookahead flag that defaults to false.
 */
package layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface IntrinsicMeasureScope : Density {
    fun getLayoutDirection(): LayoutDirection

    fun getIsLookingAhead(): Boolean {
        return false
    }
}
