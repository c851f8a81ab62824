/*
 * A sub-interface of ValueListener that adds no methods of its own.
 */
package com.zalririx.sdk.internal;

public interface ReceiverCallback extends ValueListener {
}
