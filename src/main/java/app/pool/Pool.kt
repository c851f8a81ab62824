/*
 * Defines a pool contract: release stores an instance, acquire takes one out or returns null.
 */
package app.pool

interface Pool<T : Any> {
    fun release(instance: T): Boolean

    fun acquire(): T?
}
