package com.zalririx.sdk.api.services

import com.google.android.gms.common.api.ResolvableApiException

/**
 * The listener we pass into the functions to be notified of resolvable exceptions.
 */
 interface PositionResolvableExceptionListener {
     /**
      * Receives the ResolvableApiException instance that the caller can resolve.
      */
     fun onResolvableApiException(resolvable: ResolvableApiException)
 }
