/*
 * Fixed system pointer icons, and create wraps any other system icon type number.
 */
package ui.pointer

val arrow: PointerIcon = SystemPointerIcon(1000)
val crosshair: PointerIcon = SystemPointerIcon(1007)
val text: PointerIcon = SystemPointerIcon(1008)
val hand: PointerIcon = SystemPointerIcon(1002)

fun create(pointerIconType: Int): PointerIcon {
    return SystemPointerIcon(pointerIconType)
}
