package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.Pass;

import kotlin.coroutines.Continuation;

public interface PassApi {

   /**
    * Every method takes the Continuation last and returns Object. fetchPass is the only one
    * without a token.
    */
   Object sendPass(String token, Pass pass, Continuation continuation);

   Object fetchPassByCode(String token, String code, Continuation continuation);

   Object fetchPass(String id, Continuation continuation);

   Object updatePass(String token, String appVersion, Continuation continuation);
}
