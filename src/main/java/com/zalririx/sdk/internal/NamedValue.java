/*
 * A contract for an object that reports a name as a String.
 */
package com.zalririx.sdk.internal;

public interface NamedValue {
    String getName();
}
