package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

import java.util.List;

/**
 * onResult takes the list of community ids.
 */
public interface ResultListener2 {
    void onResult(List<CommunityId> trackers);
}
