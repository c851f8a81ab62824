/*
 * Callback contract for one BeOut session, covering time updates, aborts, shown and dismissed
 * notifications, state handlers and error messages.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.beout.BeOutAbortReason;
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload;

public interface BeOutSessionListener {
    /**
     * Taking a Continuation and returning Object is the JVM shape of a Kotlin suspend call, so the
     * result may be the coroutine suspension marker.
     */
    Object handleCommand(kotlin.coroutines.Continuation continuation);

    void onTime(Instant timestamp);

    void onAbort(BeOutAbortReason reason);

    void onNotification(BeOutNotificationPayload data);

    void onState(EventHandler messageToHandler);

    void onError(String message);

    void onNotificationDismissed(BeOutNotificationPayload data);
}
