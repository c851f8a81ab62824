/*
 * Draws the text inside a filled circle with a border ring and keeps the view square. onMeasure
 * shrinks it to the smaller side, while draw grows it to the larger side before painting. The fill
 * colour stays 0 until setCircularColor is called.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppColors
import kotlin.math.max
import app.support.dpToPx

class CircularTsTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TsTextView(context, attributeSet, defStyleAttr) {
    private var circularColor: Int = 0
    private var borderColor = 0
    private var borderWidth = 0F

    init {
        borderColor = ContextCompat.getColor(context, AppColors.circularBorder)
        // Ring thickness: the fill circle is drawn this many pixels inside the outer circle.
        borderWidth = context.dpToPx(2f)
        this.gravity = Gravity.CENTER
    }

    override fun draw(canvas: Canvas) {

        // The text is reassigned only when translation changes it, so an unchanged string is not
        // set again on every draw.
        val translated = labels.translate(this.text.toString())
        if (translated != this.text.toString()) {
            this.text = translated
        }

        val colorPaint = Paint()
        colorPaint.color = circularColor
        colorPaint.flags = Paint.ANTI_ALIAS_FLAG

        val borderPaint = Paint()
        borderPaint.color = borderColor
        borderPaint.flags = Paint.ANTI_ALIAS_FLAG

        val size = max(this.height, this.width)
        val radius = size.div(2)

        if (this.height != size || this.width != size) {
            setHeight(size)
            setWidth(size)
        }

        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), borderPaint)
        // Example: a 100 by 80 view gives size 100 and radius 50, so the border circle has radius
        // 50 and the fill circle 50 minus borderWidth, which leaves the ring visible.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius - borderWidth, colorPaint)
        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val min = Math.min(this.measuredWidth, this.measuredHeight)
        setMeasuredDimension(min, min)
    }

    fun setCircularColor(circularColor: Int) {
        // The enabled state is read at call time, and a disabled view takes the disabled colour
        // instead of the one passed in.
        this.circularColor = if (!this.isEnabled) {
            ContextCompat.getColor(context, AppColors.disabledCircle)
        } else {
            circularColor
        }
    }
}
