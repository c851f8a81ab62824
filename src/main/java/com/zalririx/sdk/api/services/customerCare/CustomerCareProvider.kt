/*
 * A single suspending entry point that sends a customer-care request and returns its result.
 */
package com.zalririx.sdk.api.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult

interface CustomerCareProvider {
  suspend fun send(request: CustomerCareRequest): CustomerCareResult
}
