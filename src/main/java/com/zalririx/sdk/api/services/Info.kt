package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.utils.DispatcherWithApiCall

/**
 * Information provider: the links the SDK's server publishes
 */
interface Info {
    fun getInfo(dispatcher: GetInfoDispatcher)

    interface GetInfoDispatcher : DispatcherWithApiCall<com.zalririx.sdk.api.domains.Info>
}
