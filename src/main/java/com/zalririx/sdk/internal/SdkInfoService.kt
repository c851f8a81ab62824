/*
 * Fetches the info endpoint through a Retrofit interface created from the given Retrofit instance.
 * It sends a User-Agent built from the context and SDK parameters, and the asynchronous result
 * goes to the caller's callback.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

internal class SdkInfoService(
    private val context: Context,
    authorizedV1WithoutClock: Retrofit,
    private val zalririxSdkParameters: ZalririxSdkParameters
) : HttpCallbackRegistrar {

    override fun registerCallback(callback: HttpCallback<InfoRest>) {
        // enqueue runs the call asynchronously and delivers either the response or the failure to
        // the given callback.
        infoApi.get(UserAgentFactory.userAgent(context, zalririxSdkParameters).value).enqueue(callback)
    }

    interface InfoApi {
        @GET("info")
        operator fun get(
            @Header("User-Agent") userAgent: String?
        ): Call<InfoRest>
    }

    /**
     * Created during construction, so it is ready before registerCallback can be called.
     */
    private val infoApi: InfoApi = authorizedV1WithoutClock.create(InfoApi::class.java)
}
