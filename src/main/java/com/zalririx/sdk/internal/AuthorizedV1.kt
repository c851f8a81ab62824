package com.zalririx.sdk.internal

import javax.inject.Qualifier

/**
 * Marks the authorized Retrofit for the v1 paths that are sent without the server clock.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizedV1
