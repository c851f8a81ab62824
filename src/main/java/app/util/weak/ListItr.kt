/*
 * Walks a WeakIdentityList by index in both directions and stores the list's modCount. Any change
 * made outside this iterator's own add, remove or set makes its next checked call throw
 * ConcurrentModificationException.
 */
package app.util.weak

import java.util.ConcurrentModificationException

internal class ListItr<T>(
    private val list: WeakIdentityList<T>,
    offset: Int,
) : MutableListIterator<T> {
    /**
     * Holds the index of the element just before the iterator position, so offset 0 starts at -1
     * and nextIndex is cursor + 1.
     */
    private var cursor: Int = offset - 1
    private var lastReturned: Int = -1
    private var expectedModCount = list.modCount()

    private fun checkForComodification() {
        if (list.modCount() != expectedModCount) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()

        val pos = cursor + 1
        list.add(pos, element)

        lastReturned = -1
        cursor++
        expectedModCount = list.modCount()
    }

    override fun hasNext(): Boolean {
        return cursor < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return cursor >= 0
    }

    override fun next(): T {
        checkForComodification()

        val pos = cursor + 1
        lastReturned = pos
        checkElementIndex(pos, list.size)
        val next = list[pos]
        cursor = pos
        return next
    }

    override fun nextIndex(): Int {
        return cursor + 1
    }

    override fun previous(): T {
        checkForComodification()

        checkElementIndex(cursor, list.size)
        val pos = cursor

        lastReturned = pos
        val previous = list[pos]
        cursor--

        return previous
    }

    override fun previousIndex(): Int {
        return cursor
    }

    override fun remove() {
        checkForComodification()

        val last = lastReturned
        list.removeAt(last)

        // Removing at or before the cursor shifts later items left, so the cursor moves with them.
        // After next(), lastReturned equals cursor and it drops. After previous(), lastReturned is
        // cursor + 1 and it stays.
        if (last <= cursor) cursor--
        lastReturned = -1
        expectedModCount = list.modCount()
    }

    override fun set(element: T) {
        checkForComodification()

        val last = lastReturned
        if (last < 0) invalidIteratorSet()
        list[last] = element
        expectedModCount = list.modCount()
    }

}
