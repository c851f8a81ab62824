/*
 * Marker subtype of ValueListener that declares no methods, as CommandListener does.
 */
package com.zalririx.sdk.internal;

public interface StartCommand extends ValueListener {
}
