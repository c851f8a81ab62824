package com.zalririx.sdk.api.domains.pass

/**
 * What a tariff offers for the pass of its kind
 */
interface PassMeta
