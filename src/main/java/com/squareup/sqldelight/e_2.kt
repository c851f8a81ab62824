/*
 * Defines a transaction base class. It records the thread that created it and keeps two success
 * flags, two lists of callbacks and an ordered map of query suppliers. Subclasses supply c to
 * receive the outcome and f to return an a_2 or null, which b() just forwards. d() checks the
 * thread first, then reports the outcome.
 */
package com.squareup.sqldelight

import concurrent.Threads

interface e_2 {
    abstract class a_2 {
        @get:JvmName("j")
        @set:JvmName("l")
        var e = false

        @get:JvmName("e")
        @set:JvmName("k")
        var f = true

        @set:JvmName("m")
        var g: e_2? = null

        @get:JvmName("g")
        val b = mutableListOf<() -> Unit>()

        @get:JvmName("h")
        val c = mutableListOf<() -> Unit>()

        @get:JvmName("i")
        val d = linkedMapOf<Int, () -> List<Query<*>>>()

        fun b() = f()

        /**
         * Captured once at construction, so a() compares each later caller against the creating
         * thread.
         */
        private val a = Threads.currentThreadId()

        fun a() {
            // Only valid on the thread that created this transaction.
            check(a == Threads.currentThreadId()) {
                """
        |Transaction objects (`TransactionWithReturn` and `TransactionWithoutReturn`) must be used
        |only within the transaction lambda scope.
        """.trimMargin()
            }
        }

        protected abstract fun c(successful: Boolean)

        protected abstract fun f(): a_2?

        fun d() {
            a()

            // Because e starts false, the transaction reports failure unless e was set true and f
            // stayed true.
            c(successful = e && f)
        }
    }
}
