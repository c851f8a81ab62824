/*
 * Adds a hover-icon element; with overrideDescendants, this icon wins over nested ones.
 */
package ui.pointer

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import modifier.Modifier

fun Modifier.pointerHoverIcon(
    icon: PointerIcon,
    overrideDescendants: Boolean = false
): Modifier = then(PointerHoverIconModifierElement(icon, overrideDescendants))
