package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken;

/**
 * Write side for a ZalririxAuthorizationToken: store saves one and clear removes it.
 */
public interface AuthorizationStore {
    void clear();

    void store(ZalririxAuthorizationToken token);
}
