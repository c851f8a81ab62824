package com.zalririx.sdk.internal

import javax.inject.Qualifier

/**
 * Marks the Retrofit that sends the user's authorization with each request.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Authorized
