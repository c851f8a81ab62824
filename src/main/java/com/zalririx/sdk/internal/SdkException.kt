package com.zalririx.sdk.internal

/**
 * SDK internal exception.
 * @property message the description and reason of the error.
 * @property cause an underlying exception, that caused this one.
 */
class SdkException(message: String, cause: Throwable? = null) : kotlinx.serialization.SerializationException(message, cause)
