/*
 * Declares a raise that never returns; fold raises c() of a b_2 value and returns c() of a c_2
 * value.
 */
package app.raise

interface Raise<in Error> {

    fun raise(r: Error): Nothing

    fun <A> n2.a_2<Error, A>.fold(): A {
        return when (this) {
            is n2.a_2.b_2 -> {
                raise(c())
            }

            is n2.a_2.c_2 -> c()
        }
    }
}
