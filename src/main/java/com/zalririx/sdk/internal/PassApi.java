/*
 * Suspending pass API as seen from Java: each method takes a Continuation and returns Object. The
 * eventual result is an Either holding an ErrorResponseImpl on failure or the pass data on
 * success.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;

import kotlin.coroutines.Continuation;

public interface PassApi {

   Object sendPass(String token, Pass pass, Continuation<? super arrow.core.Either<ErrorResponseImpl, Pass>> continuation);

   Object fetchPassByCode(String token, String code, Continuation<? super arrow.core.Either<ErrorResponseImpl, Pass>> continuation);

   Object fetchPass(String id, Continuation<? super arrow.core.Either<ErrorResponseImpl, java.util.List<Pass>>> continuation);

   Object updatePass(String token, String appVersion, Continuation<? super arrow.core.Either<ErrorResponseImpl, kotlin.Unit>> continuation);
}
