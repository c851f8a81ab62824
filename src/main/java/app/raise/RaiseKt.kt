/*
 * Returns the carried value when this cancellation came from the given raiser, otherwise rethrows
 * it.
 */
package app.raise

import java.util.concurrent.CancellationException

fun <R> CancellationException.raiseOrThrow(raise: Raiser): R =
    if ((this is RaiseException && this.raiser() === raise)) value() as R
    else throw this
