/*
 * Callback told about changes in the position provider's status.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

public interface PositionStatusListener {

   void onStatusChanged(PositionProviderStatus status);
}
