/*
 * Raise exception that reports the optional headCause passed at construction as its cause.
 */
package app.raise

class RaisedException(raised: Any?, raise: Raise<Any?>, headCause: RaisedException? = null) : RaiseException(raised, raise) {
    private val causeException = headCause
    override val cause: RaisedException?
        get() = causeException
}
