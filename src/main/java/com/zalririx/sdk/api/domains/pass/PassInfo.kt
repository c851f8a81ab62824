package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * The pass a traveller presents for a journey
 */
interface PassInfo {
    fun classLevel(): ClassLevel
    fun tariffId(): String?
}
