/*
 * Keeps bit flags in one atomic integer; addFlag repeats its compare-and-set until the flag reads
 * as set or its own write succeeds.
 */
package app.util.weak

import app.util.platform.AtomicInt

abstract class AtomicFlags : Stage {
    private val flags = AtomicInt(0)

    fun hasFlag(flag: Int): Boolean {
        return flag and normalizeFlags(flags.get()) != 0
    }

    fun addFlag(flag: Int) {
        while (true) {
            val current = normalizeFlags(flags.get())
            if (current and flag != 0) return
            val next = normalizeFlags(current or flag)
            if (flags.compareAndSet(current, next)) return
        }
    }
}
