/*
 * Builds one set of b_2 values when the object is first accessed: each k_2.c mapping of i_2.f plus
 * three k_2.a_2 entries; toSet drops duplicates.
 */
package builtins

import M6.i_2
import M6.k_2
import o7.b_2

object BuiltInNames {
    val namesSet = listOf(
        *i_2.f
            .map(k_2::c)
            .toTypedArray(),
        k_2.a_2.h.l(),
        k_2.a_2.j.l(),
        k_2.a_2.s.l()
    ).map { b_2.m(it) }.toSet()

    fun allNames(): Set<b_2> = namesSet
}
