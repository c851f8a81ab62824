/*
 * Receives the pointer icon to show; null clears it.
 */
package ui.pointer

interface PointerIconSetter {

    fun setPointerIcon(value: PointerIcon?)
}
