package app.util.weak

/**
 * Holds a chain of [LinkedNode]s.
 */
interface Stage {
    fun fetch(): LinkedNode?
    fun store(value: LinkedNode)
    /**
     * Returns null unless an implementation overrides it.
     */
    fun merge(previous: LinkedNode?, current: LinkedNode?, applied: LinkedNode?): LinkedNode? = null
}
