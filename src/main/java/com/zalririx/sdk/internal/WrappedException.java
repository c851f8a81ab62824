/*
 * Checked exception that carries another throwable as its cause.
 */
package com.zalririx.sdk.internal;

public final class WrappedException extends Exception {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
