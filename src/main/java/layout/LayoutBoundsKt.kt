package layout

import B0.a0_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.math.max
import kotlin.math.min

/**
 * The bounds this [LayoutCoordinates] occupies within its parent, or its own size if it has no
 * parent.
 */
fun LayoutCoordinates.localBounds(): Rect? {
    val parent = this.parent
    if (parent != null) {
        // Ask the parent for the bounds in its coordinate system.
        val parentClip = parent.boundingBoxIn(this)
        // A null answer falls through to the node's own size at the origin.
        if (parentClip != null) {
            return parentClip
        }
    }

    // No parent, or the parent gave no bounds: use the size as is.
    return Rect(0f, 0f, getSize().width.toFloat(), getSize().height.toFloat())
}

/**
 * The bounds for this [LayoutCoordinates] in the root's coordinate system.
 */
fun LayoutCoordinates.rootBounds(): Rect? {
    val root = findRoot()
    return root.boundingBoxIn(this)
}

/**
 * The bounds in the root coordinate system, clamped to the root's size.
 */
fun LayoutCoordinates.clippedRootBounds(): Rect? {
    val root = findRoot()

    // First, the size of the root.
    var rootWidth = root.getSize().width.toFloat()
    var rootHeight = root.getSize().height.toFloat()

    // The bounds of our node in the root.
    val clippedRootBounds = rootBounds()

    // Clamp the bounds to the root's area.
    var left = clippedRootBounds!!.left
    if (left < 0f) left = 0f
    if (left > rootWidth) left = rootWidth

    var top = clippedRootBounds.top
    if (top < 0f) top = 0f
    if (top > rootHeight) top = rootHeight

    // E.g. with a root width of 100, left -20 becomes 0 and right 130 becomes 100.
    var right = clippedRootBounds.right
    if (right < 0f) right = 0f
    if (right > rootWidth) right = rootWidth

    var bottom = clippedRootBounds.bottom
    if (bottom < 0f) bottom = 0f
    if (bottom > rootHeight) bottom = rootHeight

    // No width or height is left after clamping, so the node shows no area inside the root.
    if (left == right || top == bottom) {
        return Rect.Zero
    }

    // Mapping all four corners keeps the box right if the mapping rotates or flips it; the min and
    // max below then enclose them.
    val topLeft = root.localToRoot(Offset(left, top))
    val topRight = root.localToRoot(Offset(right, top))
    val btmRight = root.localToRoot(Offset(right, bottom))
    val btmLeft = root.localToRoot(Offset(left, bottom))

    val clampedLeft = min(topLeft.x, min(topRight.x, min(btmLeft.x, btmRight.x)))
    val clampedTop = min(topLeft.y, min(topRight.y, min(btmLeft.y, btmRight.y)))
    val clampedRight = max(topLeft.x, max(topRight.x, max(btmLeft.x, btmRight.x)))
    val clampedBottom = max(topLeft.y, max(topRight.y, max(btmLeft.y, btmRight.y)))

    return Rect(clampedLeft, clampedTop, clampedRight, clampedBottom)
}

/**
 * Returns the root of these coordinates: the topmost parent, and if that is a node coordinator,
 * the last one in its chain.
 */
fun LayoutCoordinates.findRoot(): LayoutCoordinates {
    // Walks up parents until one has none; that node is the topmost.
    var ancestor: LayoutCoordinates? = this
    var root: LayoutCoordinates
    do {
        root = ancestor!!
        ancestor = root.parent
    } while (ancestor != null)
    // For a0_2, follow s2() until it returns null and return the last non-null one.
    if (root is a0_2) {
        var rootCoordinator: a0_2 = root
        var wrapper: a0_2? = rootCoordinator.s2()
        while (wrapper != null) {
            rootCoordinator = wrapper
            wrapper = wrapper.s2()
        }
        return rootCoordinator
    }
    return root
}

/**
 * Returns the position of the origin of these coordinates, as given by
 * [LayoutCoordinates.localToWindow].
 */
fun LayoutCoordinates.getRootPosition(): Offset {
    return localToWindow(Offset.Zero)
}
