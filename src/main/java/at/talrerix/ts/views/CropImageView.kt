package at.talrerix.ts.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import at.talrerix.ticketing.AttrStyleables

/**
 * A custom ImageView that supports scaling and cropping an image, so that it always completely fills
 * the given space.
 *
 * You can use `app:horizontalOffset="0.5"` and `app:verticalOffset="0.5"` to set where the
 * image should be cropped. The default value is the center `0.5`.
 * The min value is the top or left and the max value is the bottom or right.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var horizontalOffset = 0.5f
    private var verticalOffset = 0.5f

    init {
        // MATRIX scale type is required; the matrix built in updateImageMatrix is only applied to
        // the drawable in this mode.
        scaleType = ImageView.ScaleType.MATRIX
        val styledAttr =
            context.theme.obtainStyledAttributes(attrs, AttrStyleables.styleable, 0, 0)

        val horizontalOffset = styledAttr.getFloat(AttrStyleables.horizontalOffset, 0.5f)
        val verticalOffset = styledAttr.getFloat(AttrStyleables.verticalOffset, 0.5f)

        styledAttr.recycle()
        setOffsetPercent(horizontalOffset, verticalOffset)
    }

    private fun updateImageMatrix() {
        val matrix = imageMatrix

        val drawableWidth = width - paddingLeft - paddingRight
        val drawableHeight = height - paddingTop - paddingBottom
        val imageWidth = drawable?.intrinsicWidth ?: return // no image (the home header clears it for a general info)
        val imageHeight = drawable.intrinsicHeight

        // Compares aspect ratios by cross-multiplying. A relatively wider image is scaled to fill
        // the height and cropped at the sides, otherwise it fills the width. Example: a 400x200
        // image in a 100x100 area gives 400*100 > 200*100, so scale = 100/200 = 0.5.
        val scale =
            if (imageWidth * drawableHeight > imageHeight * drawableWidth)
                drawableHeight.toFloat() / imageHeight.toFloat()
            else
                drawableWidth.toFloat() / imageWidth.toFloat()

        // Scale the visible rect to the displayed drawable size
        val croppedImageWidth = drawableWidth.toFloat() / scale
        // The visible area expressed in image pixels. With scale 0.5, the 100x100 area shows
        // 200x200 of the image.
        val croppedImageHeight = drawableHeight.toFloat() / scale

        // Calculate the position of the cropped visible rect
        val startX: Float = horizontalOffset * (imageWidth.toFloat() - croppedImageWidth)
        // The offset picks a position in the spare image space. Continuing the example, 0.5 * (400
        // - 200) = 100 centres the crop, 0 keeps the left edge and 1 keeps the right edge.
        val startY: Float = verticalOffset * (imageHeight.toFloat() - croppedImageHeight)

        // Crop to the calculated rect
        matrix.setRectToRect(
            RectF(startX, startY, startX + croppedImageWidth, startY + croppedImageHeight),
            RectF(0f, 0f, drawableWidth.toFloat(), drawableHeight.toFloat()),
            Matrix.ScaleToFit.FILL
        )

        imageMatrix = matrix
    }

    /**
     * Defines the crop offsets that determine which part of the image is displayed.
     * @param horizontalOffsetPercent Left border of the displayed area = (ImageWidth - DisplayedWidth) * horizontalOffsetPercent
     * @param verticalOffsetPercent top border of the displayed area = (ImageHeight - DisplayedHeight) * verticalOffsetPercent
     * @throws IllegalArgumentException if an offset is not between 0.0 and 1.0
     */
    fun setOffsetPercent(horizontalOffsetPercent: Float, verticalOffsetPercent: Float) {
        this.horizontalOffset = horizontalOffsetPercent
        this.verticalOffset = verticalOffsetPercent

        // Both bounds are inclusive, so 0.0 and 1.0 are valid.
        if (this.horizontalOffset < 0 || this.verticalOffset < 0
            || this.horizontalOffset > 1.0f || this.verticalOffset > 1.0f
        ) {
            throw IllegalArgumentException("Offset values must be a float between 0.0 and 1.0")
        }

        updateImageMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The crop depends on the view size, so it is recomputed whenever the size changes.
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The crop also depends on the image size, so it is recomputed for every new drawable.
        updateImageMatrix()
    }

    companion object
}
