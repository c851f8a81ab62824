/*
 * Reports parent data, and minimum and maximum intrinsic width for a height and intrinsic height
 * for a width.
 */
package layout

interface IntrinsicMeasurable {
    fun getParentData(): Any?

    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int
}
