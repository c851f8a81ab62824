/*
 * Raised for IOException failures; the mapping here passes no cause.
 */
package at.talrerix.ts.data.remote.error

class NoConnectionException(override val cause: Throwable? = null) : Exception()
