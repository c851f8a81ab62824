package layout

/**
 * Provides the layout id of a layout.
 */
interface LayoutIdProvider {
    /**
     * A parent reads it from the child's parent data; it may be null.
     */
    val layoutId: Any?
}
