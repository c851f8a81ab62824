/*
 * Draws a DrawModel onto an Android Canvas as a filled rectangle, a rounded rectangle, a drawable
 * icon or a text label, using the model's paint and edges. The public extensions only forward to
 * private helpers, and icon and label drawing do nothing when the model has no drawable or no
 * text.
 */
package at.talrerix.ts.views.custom.vehicle

import android.graphics.Canvas
import android.graphics.Rect

fun Canvas.drawRect(drawModel: DrawModel) {
    this.fillRect(drawModel)
}

fun Canvas.drawRoundRect(drawModel: DrawModel, corner: Float) {
    this.fillRoundRect(drawModel, corner)
}

fun Canvas.drawIcon(drawModel: DrawModel) {
    this.drawDrawable(drawModel)
}

fun Canvas.drawText(drawModel: DrawModel) {
    this.drawLabel(drawModel)
}

private fun Canvas.fillRect(drawModel: DrawModel) {
    drawRect(drawModel.bounds(), drawModel.paint)
}

private fun Canvas.fillRoundRect(drawModel: DrawModel, corner: Float) {
    drawRoundRect(drawModel.bounds(), corner, corner, drawModel.paint)
}

private fun Canvas.drawDrawable(drawModel: DrawModel) {
    val drawable = drawModel.drawable
    if (drawable != null) {
        val bounds = Rect()
        // Drawable bounds are integer, so roundOut takes the smallest Rect that encloses the float
        // edges, e.g. left 1.2 and right 4.7 become 1 and 5.
        drawModel.bounds().roundOut(bounds)
        drawable.bounds = bounds
        drawable.draw(this)
    }
}

private fun Canvas.drawLabel(drawModel: DrawModel) {
    drawModel.text?.let {
        // x and y are the text's origin, with y as the baseline, not the top.
        drawText(
            it,
            drawModel.x,
            drawModel.y,
            drawModel.paint
        )
    }
}
