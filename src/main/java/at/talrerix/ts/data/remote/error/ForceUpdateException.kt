/*
 * Raised for a 403 response whose error body resolves to code 3019.
 */
package at.talrerix.ts.data.remote.error

class ForceUpdateException(override val cause: Throwable? = null) : Exception()
