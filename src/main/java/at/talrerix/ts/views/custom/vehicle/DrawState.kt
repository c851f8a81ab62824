/*
 * Names the kinds of element a DrawModel can stand for.
 */
package at.talrerix.ts.views.custom.vehicle

enum class DrawState {
    ICON, TEXT, BAR, BACKGROUND
}
