package com.zalririx.sdk.api.services

import i4.j_2

/**
 * The listener we pass into the functions to be notified of resolvable exceptions.
 */
 interface PositionResolvableExceptionListener {
     /**
      * Receives the j_2 instance that the caller can resolve.
      */
     fun onResolvableApiException(resolvable: j_2)
 }
