package com.zalririx.sdk.api.domains.exceptions

/**
 * An error the SDK's server answered with: its error code and message
 */
class ApiException(val code: Int, message: String?) : Exception(message)
