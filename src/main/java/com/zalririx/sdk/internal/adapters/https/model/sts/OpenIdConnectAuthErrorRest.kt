/*
 * Serializable OpenID Connect error body whose snake_case keys error_description and error_hint
 * map onto description and hint. The companion's of builds one from any Throwable, with a type
 * code as error and a null hint.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import androidx.annotation.Keep
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class OpenIdConnectAuthErrorRest(
    @Keep val error: String, /* message interpretending the error type */
    @Keep @SerialName("error_description") val description: String, /* An interpretable message, suitable for the end user */
    @Keep @SerialName("error_hint") val hint: String?) {

    companion object {
        /**
         * IOException and all of its subclasses map to NETWORK_ERROR, and every other throwable
         * maps to UNKNOWN_ERROR.
         */
        private fun toErrorType(throwable: Throwable): OpenIdConnectAuthError.Type {
            return when (throwable) {
                is IOException -> OpenIdConnectAuthError.Type.NETWORK_ERROR
                else -> OpenIdConnectAuthError.Type.UNKNOWN_ERROR
            }
        }

        fun of(throwable: Throwable): OpenIdConnectAuthErrorRest {
            // If the throwable has a null message, the description becomes "Error: null".
            return OpenIdConnectAuthErrorRest(error = toErrorType(throwable).rawValue,
                description = "Error: ${throwable.message}",
                hint = null)
        }
    }
}
