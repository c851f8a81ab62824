/*
 * Throws the raised value inside a RaisedException when traced or a Raised otherwise, but only
 * while state.b() holds; after that it throws InactiveRaiseException.
 */
package app.raise

import m2.a_2

class Raiser(private val isTraced: Boolean) : Raise<Any?> {

    private val state = a_2(true)

    override fun raise(r: Any?): Nothing = if (state.b()) {
        if (isTraced) throw RaisedException(r, this)
        else throw Raised(r, this)
    } else {
        throw InactiveRaiseException()
    }

    fun isCancelled() = state.a(false)
}
