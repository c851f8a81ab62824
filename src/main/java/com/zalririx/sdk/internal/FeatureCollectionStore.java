/*
 * Declares per-community storage of a FeatureCollection: save and load keyed by CommunityId, plus
 * an Instant from lastUpdated for that id.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.domains.FeatureCollection;

public interface FeatureCollectionStore {
   public void saveFeatures(CommunityId id, FeatureCollection collection);

   public FeatureCollection loadFeatures(CommunityId id);

   public Instant lastUpdated(CommunityId id);
}
