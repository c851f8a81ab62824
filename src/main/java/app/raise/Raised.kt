/*
 * Untraced raise exception: fillInStackTrace leaves an empty stack trace and returns itself.
 */
package app.raise

class Raised(raised: Any?, raise: Raise<Any?>) : RaiseException(raised, raise) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }
}
