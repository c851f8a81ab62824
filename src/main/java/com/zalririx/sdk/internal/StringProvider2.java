/*
 * Supplies a single string value on demand.
 */
package com.zalririx.sdk.internal;

public interface StringProvider2 {
   String string();
}
