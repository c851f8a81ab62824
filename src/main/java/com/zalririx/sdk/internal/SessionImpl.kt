/*
 * A session exposing a user, where logout delegates to the user's local logout.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

internal class SessionImpl(
    override val user: User,
) : Session {
    override fun logout() {
        user.localLogout()
    }
}
