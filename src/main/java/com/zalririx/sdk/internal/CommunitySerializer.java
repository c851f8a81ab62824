/*
 * Singleton serializer that hands CommunityRest's generated serializer to DelegatingSerializer;
 * the private constructor leaves INSTANCE as the sole instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.CommunityRest;

public final class CommunitySerializer extends DelegatingSerializer {
  public static final CommunitySerializer INSTANCE = new CommunitySerializer();

  private CommunitySerializer() {
    super(CommunityRest.Companion.serializer());
  }
}
