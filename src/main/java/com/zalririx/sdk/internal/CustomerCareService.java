/*
 * Sends one CustomerCareRequest as a Kotlin suspend call, which ends in an arrow Either of
 * ErrorResponseImpl or CustomerCareResult.Success.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest;
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;

import kotlin.coroutines.Continuation;

public interface CustomerCareService {
    Object send(CustomerCareRequest customerCareRequest,
        Continuation<? super Either<ErrorResponseImpl, CustomerCareResult.Success>> continuation);
}
