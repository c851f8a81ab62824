package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

/**
 * onPosition reports which PositionProviderType produced each event. register takes an A6.l_2
 * error handler.
 */
public interface PositionListener {
    void register(A6.l_2 onError);

    void onPosition(PositionEvent fqPosition, PositionProviderType providerType);
}
