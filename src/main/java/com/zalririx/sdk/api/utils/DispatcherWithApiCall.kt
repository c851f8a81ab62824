package com.zalririx.sdk.api.utils

/**
 * A dispatcher for a request that needs no authorization
 */
interface DispatcherWithApiCall<T> : Dispatcher<T>, Dispatcher.WithApiCall
