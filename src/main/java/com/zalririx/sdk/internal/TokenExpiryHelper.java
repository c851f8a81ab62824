/*
 * Marks a token as expired by storing it in the broadcaster with an expiry of epoch millisecond 0.
 * expireToken is the public entry point, and the private helper does the single setToken call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;

public abstract class TokenExpiryHelper {

   public static final void expireToken(AuthorizationTokenBroadcaster broadcaster, UserAuthorizationToken token) {
      expireTokenAtEpoch(broadcaster, token);
   }

   private static final void expireTokenAtEpoch(AuthorizationTokenBroadcaster broadcaster, UserAuthorizationToken token) {
      broadcaster.setToken(token, Instant.Companion.ofEpochMilli(0L));
   }

}
