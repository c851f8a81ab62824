/*
 * Adds User-Agent and X-App-Domain headers to each outgoing OkHttp request from the current SDK
 * parameters, or forwards the request unchanged when the parameters have been cleared to null.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptor internal constructor(
    private val context: Context,
    zalririxSdkParameters: ZalririxSdkParameters,
) : Interceptor {
    /**
     * Mutable so setParameters can swap or clear it after construction; each request reads the
     * current value.
     */
    private var parameters: ZalririxSdkParameters? = zalririxSdkParameters

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.run {
            addHeadersAndProceed(chain, request().newBuilder())
        }

    /**
     * Request.Builder.header replaces any existing value of the same name instead of adding a
     * second one.
     */
    internal fun addHeadersAndProceed(
        chain: Interceptor.Chain,
        builder: Request.Builder,
    ): Response =
        parameters?.let { params ->
            builder.header(
                "User-Agent",
                UserAgentFactory.userAgent(
                    context,
                    params,
                ).value,
            )

            builder.header("X-App-Domain", params.appDomain.value)

            chain.proceed(builder.build())
        } ?: chain.proceed(
            chain.request(),
        )

    internal fun setParameters(parameters: ZalririxSdkParameters?) {
        this.parameters = parameters
    }
}
