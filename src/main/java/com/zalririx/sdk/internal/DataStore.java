/*
 * Declares no members of its own, only inheriting those of ValueListener.
 */
package com.zalririx.sdk.internal;

public interface DataStore extends ValueListener {
}
