/*
 * Validates a subject token against a nonce and reports the outcome to a TokenValidationListener.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.SubjectToken;
import com.zalririx.sdk.api.oidc.TokenValidationListener;

/**
 * Token validation request
 */
public interface TokenValidator {

  void validate(SubjectToken token, String nonce, TokenValidationListener listener);
}
