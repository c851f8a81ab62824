package com.zalririx.sdk.internal

/**
 * The interceptor argument is ignored, and the builder is left unchanged.
 */
internal fun okhttp3.OkHttpClient.Builder.configureHttpLogging(httpLoggingInterceptor: okhttp3.logging.HttpLoggingInterceptor) {
	// Intentionally adds no interceptor
}
