/*
 * Keeps up to maxPoolSize released instances in a fixed array used as a stack. Release checks by
 * identity that the instance is not already stored, then pushes it at index size, or returns false
 * when full. Acquire pops the top instance, clears its slot and returns null when empty. No
 * locking is done here.
 */
package app.pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private var size = 0

    private val pool: Array<Any?>

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            // The cast holds because only release, typed T, writes the slots below size.
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
