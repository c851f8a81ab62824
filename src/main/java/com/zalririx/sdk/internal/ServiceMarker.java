/*
 * A generic sub-interface of TrackingComponent that declares no methods of its own.
 */
package com.zalririx.sdk.internal;

public interface ServiceMarker<T> extends TrackingComponent<T> {
}
