package com.zalririx.sdk.api.utils

/**
 * A dispatcher for a request made with the user's authorization
 */
interface DispatcherWithAuthedApiCall<T> : Dispatcher<T>, Dispatcher.WithAuthedApiCall
