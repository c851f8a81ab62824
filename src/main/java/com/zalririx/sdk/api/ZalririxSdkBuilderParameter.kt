package com.zalririx.sdk.api

/**
 * A parameter given to the [ZalririxSdkBuilder]
 */
sealed class ZalririxSdkBuilderParameter
