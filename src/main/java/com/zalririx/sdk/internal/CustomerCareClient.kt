/*
 * Converts the Either returned by the HTTP service into the public CustomerCareResult. A Right is
 * cast to Success; a Left is cast to ErrorResponseImpl and becomes ApiError with its code and
 * message.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

internal class CustomerCareClient(
    private val httpAdapter: CustomerCareService,
) : CustomerCareProvider {
    /**
     * Failures that the adapter reports as Left come back as an ApiError value rather than as an
     * exception.
     */
    override suspend fun send(request: CustomerCareRequest): CustomerCareResult {

        val result = httpAdapter.send(request)

        return when (result) {
            is Either.Right ->
                result.value as CustomerCareResult.Success

            is Either.Left -> {
                val error: ErrorResponse = result.value as ErrorResponseImpl
                CustomerCareResult.ApiError(error.code, error.message)
            }
        }
    }
}
