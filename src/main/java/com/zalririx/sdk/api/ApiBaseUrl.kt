package com.zalririx.sdk.api

import java.net.URL

/**
 * Configures the base url of the api.
 */
class ApiBaseUrl(val url: URL) : ZalririxSdkBuilderParameter()
