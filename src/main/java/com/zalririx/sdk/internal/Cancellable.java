/*
 * Single-operation contract for work that can be stopped through cancel().
 */
package com.zalririx.sdk.internal;

public interface Cancellable {
    void cancel();
}
