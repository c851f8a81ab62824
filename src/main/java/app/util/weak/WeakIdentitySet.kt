package app.util.weak

import app.util.platform.WeakRef
import app.util.platform.identityHashCode

/**
 * Mutable array-backed set for weak keys. Uses identity-based comparison semantics: references are
 * considered equal if they're [equal by identity][identityHashCode]. Uses a binary-search
 * inserts and lookups based on the given hash codes.
 *
 * Size-based iteration is allowed via [hashes], [values], and [size]. Note that the [values] array
 * may contain weak-refs with already cleared values: this must be handled by the caller.
 */
class WeakIdentitySet<T> {
    /**
     * Count of occupied slots in both arrays. Cleared weak refs still count until removed; slots
     * at or past size are unused.
     */
    var size = 0

    /**
     * Sorted ascending over [0, size) so binary search works; hashes[i] always belongs to
     * values[i].
     */
    var hashes = IntArray(16)
        private set

    var values = arrayOfNulls<WeakRef<T>>(16)
        private set

    private fun binarySearch(value: T, hash: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // Unsigned shift halves the sum without overflowing into a negative index.
            val mid = (low + high) ushr 1
            val midVal = hashes[mid]
            when {
                midVal < hash -> low = mid + 1
                midVal > hash -> high = mid - 1
                else -> return if (value === values[mid]?.get()) mid
                else scanEqualHashes(mid, value, hash)
            }
        }
        // Encodes the insertion point as a negative number: insertion point 0 becomes -1, so it
        // never collides with a found index.
        return -(low + 1)
    }

    // Scans both neighbours of midIndex that share the same hash; returns the found index,
    // or the negated insertion point after the run of equal hashes.
    private fun scanEqualHashes(midIndex: Int, value: T, valueHash: Int): Int {
        // Equal identity hashes can belong to different objects, so the whole run of equal hashes
        // is searched, leftward first.
        for (i in midIndex - 1 downTo 0) if (hashes[i] != valueHash) break else if (values[i]?.get() === value) return i
        // The first differing hash on the right ends the run; the new value is inserted just after
        // it.
        for (i in midIndex + 1..<size) if (hashes[i] != valueHash) return -(i + 1) else if (values[i]?.get() === value) return i
        return -(size + 1)
    }

    /**
     * Add [value] to set. Returns true if element was inserted, false if was present already.
     */
    fun add(value: T): Boolean {
        val size = size
        val valueHash = identityHashCode(value)

        // On an empty set, -1 decodes to insertion point 0.
        val index = if (size > 0) {
            val index = binarySearch(value, valueHash)
            if (index >= 0) return false
            index
        } else -1

        // Decodes the search result, e.g. index -3 gives insertPos 2.
        val insertPos = -(index + 1)
        val oldCapacity = values.size

        // Full arrays double, e.g. 16 to 32. The copy leaves a gap at insertPos in the same pass.
        if (size == oldCapacity) {
            /**
             * Requires resize. Find out where.
             */
            val newCapacity = oldCapacity * 2

            val newValues = arrayOfNulls<WeakRef<T>>(newCapacity)
            val newHashes = IntArray(newCapacity)

            // Our array copy layout:
            //
            // [0 ... insertPos) | insertPos | [suffixLen ...]
            val suffixLen = insertPos + 1
            // The tail moves right by one, e.g. with size 16 and insertPos 5, slots 5..15 land in
            // 6..16.
            values.copyInto(newValues, suffixLen, insertPos, size)
            values.copyInto(newValues, 0, 0, insertPos)

            hashes.copyInto(newHashes, suffixLen, insertPos, size)
            hashes.copyInto(newHashes, 0, 0, insertPos)

            values = newValues
            hashes = newHashes
        } else {
            /**
             * Make room for the inserted item. Copy to themselves, because there was room to accommodate this add.
             */
            val insertPos1 = insertPos + 1
            // Overlapping copy within one array shifts [insertPos, size) right by one; there is
            // spare capacity.
            values.copyInto(values, insertPos1, insertPos, size)
            hashes.copyInto(hashes, insertPos1, insertPos, size)
        }

        // Update the arrays.
        values[insertPos] = WeakRef(value)
        hashes[insertPos] = valueHash
        // Size grows only after both slots are written.
        this.size++

        return true
    }
}
