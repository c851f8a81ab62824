package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A position provider: requests positions and passes on the location status and location setting
 * changes of its LocationStatusHandler and LocationSettingsChangeHandler.
 */
public interface CompositeListener extends PositionRequester {
    void addStatusListener(Function1<? super PositionProviderStatus, Unit> listener);

    void addSettingsListener(Function0<Unit> function);

    void stop();

    void release();
}
