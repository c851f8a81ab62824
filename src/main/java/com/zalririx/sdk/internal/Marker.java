/*
 * An empty interface: it declares no methods, so implementing it adds only a type.
 */
package com.zalririx.sdk.internal;

public interface Marker {
}
