package com.zalririx.sdk.internal;

/**
 * Tells whether the app's process is in the foreground.
 */
public interface LifeCycleObserver {
    boolean isInForeground();
}
