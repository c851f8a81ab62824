/*
 * Wraps any call failure that is neither an IOException nor an HttpException.
 */
package at.talrerix.ts.data.remote.error

class UnexpectedApiException(override val cause: Throwable? = null) : Exception()
