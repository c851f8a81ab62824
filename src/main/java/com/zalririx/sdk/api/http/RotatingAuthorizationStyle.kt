/*
 * Serializes an initial token-and-headers value and relays later replacements, pushed through
 * update, to collectors of a transient shared flow; only the initial value is encoded.
 */
package com.zalririx.sdk.api.http

import androidx.annotation.Keep
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RotatingAuthorizationStyle(
    val initialTokenAndHeaders: TokenAndHeaders,
) : AuthorizationStyle {
    @Keep
    @EncodeDefault
    override val type: String = "rotating"

    fun update(newValue: TokenAndHeaders) {
        // With DROP_OLDEST, tryEmit never fails; with no replay, values emitted before anyone
        // collects updates are lost.
        updateFlow.tryEmit(newValue)
    }

    // Non-suspending emission: keeps only the newest value when no collector is ready.
    @Transient
    private val updateFlow: MutableSharedFlow<TokenAndHeaders> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @Transient
    val updates: SharedFlow<TokenAndHeaders> = updateFlow.asSharedFlow()

}
