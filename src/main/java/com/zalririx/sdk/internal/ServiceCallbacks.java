/*
 * Marker type that adds nothing to ValueListener, so implementers supply only ValueListener's
 * methods.
 */
package com.zalririx.sdk.internal;

public interface ServiceCallbacks extends ValueListener {
}
