package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest;

import kotlin.coroutines.Continuation;

/**
 * The request is sent in one call with the continuation last.
 */
public interface CustomerCareService {
    Object send(CustomerCareRequest customerCareRequest, d_2 continuation);
}
