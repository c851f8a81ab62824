/*
 * Marker subtype of ValueListener that adds no methods of its own.
 */
package com.zalririx.sdk.internal;

public interface CommandListener extends ValueListener {
}
