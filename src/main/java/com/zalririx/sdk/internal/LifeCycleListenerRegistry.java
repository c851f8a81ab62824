/*
 * Tracking component that also observes the lifecycle, receiving both bare lifecycle states and
 * full lifecycle events.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;

public interface LifeCycleListenerRegistry<T> extends TrackingComponent<T>, LifeCycleObserver {
    void onLifeCycleState(LifeCycleEvent.LifeCycleState state);

    void onLifeCycleEvent(LifeCycleEvent lifecycleEvent);
}
