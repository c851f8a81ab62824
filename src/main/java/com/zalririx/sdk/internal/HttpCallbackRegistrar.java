/*
 * Registration point that takes one HttpCallback typed to InfoRest responses per call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.json.InfoRest;

public interface HttpCallbackRegistrar {
    void registerCallback(HttpCallback<InfoRest> callback);
}
