/*
 * Callback that receives a single untyped value.
 */
package com.zalririx.sdk.internal;

public interface ValueListener {
   void onValue(Object value);
}
