package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

/**
 * An authenticated session: the user it belongs to
 */
interface Session {
    val user: User

    fun logout()
}
