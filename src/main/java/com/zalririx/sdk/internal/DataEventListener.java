/*
 * Callback contract for receiving DataEvent notifications one at a time.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.DataEvent;

public interface DataEventListener {
    void onDataEvent(DataEvent dataEvent);
}
