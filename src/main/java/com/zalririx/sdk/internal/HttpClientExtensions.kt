package com.zalririx.sdk.internal

/**
 * The interceptor argument is ignored, and the builder is left unchanged.
 */
internal fun t8.o_2.a_2.configureHttpLogging(httpLoggingInterceptor: H8.a_2) {
	// Intentionally adds no interceptor
}
