/*
 * Lets an IntrinsicMeasureScope act as a full MeasureScope. Density and the other members are
 * delegated to the wrapped scope, but the layout direction comes from the constructor argument
 * instead. measure clamps the requested size so it is not negative, checks each dimension against
 * a 24-bit limit, and returns a fixed result that holds the size, the alignment lines and the
 * rulers.
 */
package layout

import androidx.compose.ui.unit.LayoutDirection

class DelegatingIntrinsicMeasureScope(intrinsicMeasureScope: IntrinsicMeasureScope, layoutDirection: LayoutDirection) :
    MeasureScope, IntrinsicMeasureScope by intrinsicMeasureScope
{
    private val layoutDirection: LayoutDirection

    init {
        this.layoutDirection = layoutDirection
    }

    override fun getLayoutDirection(): LayoutDirection {
        return layoutDirection
    }

    override fun measure(
        width: Int,
        height: Int,
        alignmentLines: MutableMap<AlignmentLine?, Int?>?,
        rulers: ((RulerScope?) -> Unit)?,
        placementBlock: ((Placeable.PlacementScope?) -> Unit)?
    ): MeasureResult? {
        // Negative sizes become zero, so measure(-5, 10, ...) yields a 0 x 10 size.
        val clampedWidth = width.coerceAtLeast(0)
        val clampedHeight = height.coerceAtLeast(0)
        // Each dimension has to fit into 24 bits.
        val inRange = (clampedWidth and 0xffffff.inv()) == 0 && (clampedHeight and 0xffffff.inv()) == 0
        // A width of 16777216 fails the check because it sets bit 24, and the message carries the
        // clamped size.
        if (!inRange) {
            y0.a_2.b("Size(" + clampedWidth + " x " + clampedHeight + ") is out of range. Each dimension must be between 0 and 16777215.")
        }

        return MeasureResultImpl(
            clampedWidth,
            clampedHeight,
            alignmentLines,
            rulers
        )
    }

    // Holder returned by measure. Its getters hand back exactly the values passed in, and it keeps
    // the same alignment map reference.
    private class MeasureResultImpl(
        width: Int,
        height: Int,
        alignmentLines: MutableMap<AlignmentLine?, Int?>?,
        rulers: ((RulerScope?) -> Unit)?
    ) : MeasureResult {
        private val width: Int
        private val height: Int

        private val alignmentLines: MutableMap<AlignmentLine?, Int?>?
        private val rulers: ((RulerScope?) -> Unit)?

        init {
            this.width = width
            this.height = height
            this.alignmentLines = alignmentLines
            this.rulers = rulers
        }

        override fun getHeight(): Int {
            return height
        }

        override fun getWidth(): Int {
            return width
        }

        override fun getAlignmentLines(): MutableMap<AlignmentLine?, Int?>? {
            return alignmentLines
        }

        override fun getRulers(): ((RulerScope?) -> Unit)? {
            return rulers
        }

        override fun placeChildren() {
        }
    }
}
