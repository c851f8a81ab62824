/*
 * Sends customer-care requests by turning each request variant into its REST body and posting it
 * through a Retrofit interface created from the authorized client. The send method maps the
 * request to a body, calls the endpoint, and gathers both thrown exceptions and unsuccessful
 * responses into an ErrorResponseImpl on the left side. Any successful call, whatever body it
 * carries, becomes the single Success value on the right. The mapping extensions only copy fields
 * across, unwrapping the email to its raw value.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal class CustomerCareServiceImpl(
    authorized: Retrofit
) : CustomerCareService {

    private val api: CustomerCareApi =
        authorized.create(CustomerCareApi::class.java)

    /**
     * The when has no else branch, so it must cover every request variant, and adding a variant
     * requires a new branch and body type here.
     */
    private fun CustomerCareRequest.toBody(): CustomerCareRequestRest =
        when (this) {
            is CustomerCareRequest.Generic -> toGenericBody()
            is CustomerCareRequest.JourneyRelated -> toJourneyRelatedBody()
            is CustomerCareRequest.ForgottenCheckout -> toForgottenCheckoutBody()
        }

    private fun CustomerCareRequest.ForgottenCheckout.toForgottenCheckoutBody():
        CustomerCareRequestRest.ForgottenCheckout =
        CustomerCareRequestRest.ForgottenCheckout(
            journeyId = journeyId,
            stationsToKeep = stationIdsToKeep,
            email = email.value,
            comment = comment,
            partnerData = partnerData
        )

    private fun CustomerCareRequest.Generic.toGenericBody(): CustomerCareRequestRest.Generic =
        CustomerCareRequestRest.Generic(
            subject = subject,
            email = email.value,
            comment = comment,
            partnerData = partnerData
        )

    private fun CustomerCareRequest.JourneyRelated.toJourneyRelatedBody():
        CustomerCareRequestRest.JourneyRelated =
        CustomerCareRequestRest.JourneyRelated(
            subject = subject,
            journeyId = journeyId,
            email = email.value,
            comment = comment,
            partnerData = partnerData
        )

    // Thrown errors and unsuccessful responses both end up on the left side
    override suspend fun send(request: CustomerCareRequest): Either<ErrorResponseImpl, CustomerCareResult.Success> =
        Either.catch {
            val response = api.createRequest(request.toBody())
            // A successful response keeps its possibly null body on the right, which map later
            // replaces with Success, so only the status decides the outcome.
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { CustomerCareResult.Success }

    internal interface CustomerCareApi {
        @POST("v1/customerCare/requests")
        suspend fun createRequest(
            @Body request: CustomerCareRequestRest
        ): Response<ResponseBody>
    }
}
