package com.zalririx.sdk.internal.domains

/**
 * Keeps the SDK's parameters between starts
 */
interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters

    fun save(parameters: ZalririxSdkParameters)
}
