/*
 * Holds one element to draw: its kind, paint, edges, text anchor, optional icon or text, and its
 * Section. bounds() builds a new RectF from the four edges on each call.
 */
package at.talrerix.ts.views.custom.vehicle

import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import at.talrerix.ts.data.models.hafas.Section

data class DrawModel(
    val drawState: DrawState,
    val paint: Paint,
    val top: Float = 0.0f,
    val bottom: Float = 0.0f,
    val left: Float = 0.0f,
    val right: Float = 0.0f,
    val x: Float = 0.0f,
    val y: Float = 0.0f,
    val drawable: Drawable? = null,
    val text: String? = null,
    val section: Section
) {
    fun bounds() = RectF(left, top, right, bottom)
}
