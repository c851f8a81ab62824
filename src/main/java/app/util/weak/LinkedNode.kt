package app.util.weak

/**
 * A node of a singly linked chain that carries an integer tag.
 */
abstract class LinkedNode {
    /**
     * A null next ends the chain.
     */
    var next: LinkedNode? = null

    /**
     * Starts out as the default tag of the current [TagFactory].
     */
    var tag = TagFactory.current().defaultTag()

    abstract fun attach(value: LinkedNode)
    abstract fun detach(): LinkedNode?
}
