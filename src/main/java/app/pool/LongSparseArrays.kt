/*
 * Wraps a LongSparseArray in a LongIterator that returns its keys in index order, rereading size()
 * on every hasNext check.
 */
package app.pool

import android.util.LongSparseArray

fun <T> keyIterator(array: LongSparseArray<T>): LongIterator = object : LongIterator() {

    private var index = 0

    override fun nextLong(): Long {
        return array.keyAt(index++)
    }

    override fun hasNext(): Boolean {
        return index < array.size()
    }
}
