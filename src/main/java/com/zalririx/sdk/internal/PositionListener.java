package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

/**
 * onPosition reports which PositionProviderType produced each event. register takes an kotlin.jvm.functions.Function1
 * error handler.
 */
public interface PositionListener {
    void register(kotlin.jvm.functions.Function1<? super PositionProviderType, kotlin.Unit> onError);

    void onPosition(PositionEvent fqPosition, PositionProviderType providerType);
}
