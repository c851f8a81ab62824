/*
 * Modifier node that tags a layout with layoutId. It supplies itself as parent data, so the id can
 * be read through LayoutIdProvider.
 */
package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

class LayoutIdModifier(override var layoutId: Any?) : Modifier.Node(), ParentDataModifierNode,
    LayoutIdProvider {
    override fun Density.modifyParentData(parentData: Any?): Any? {
        return this@LayoutIdModifier
    }
}
