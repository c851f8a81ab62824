/*
 * Moves a device from its older authorization token to an OpenID Connect token. The prepare call
 * exchanges the stored token at the token service in the background and persists the result in
 * OIDC storage. The clear call then drops the old token, but only while an OpenIdConnectSession is
 * the active session. Clearing first leaves prepare with no token, and it returns without a
 * request.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.net.URL

internal class OpenIdConnectMigrator(
    private val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: AuthorizationTokenBroadcaster,
    private val oidcTokenStorage: OidcTokenStorageImpl,
    private val deviceIdRepository: DeviceIdRepository,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope
) : OpenIDConnectMigrationSupport {


    override fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, alternativeStsBaseUrl: URL?) {
        // With no stored old token or no device id there is nothing to exchange, so the call
        // returns with no error or log.
        val uatToken = uatTokenStorage.getToken()?.value() ?: return
        val deviceId = deviceIdRepository.getId() ?: return
        // An alternative base URL gets a derived Retrofit client; otherwise the shared client is
        // used.
        val retrofit = alternativeStsBaseUrl?.let { stsRetrofit.newBuilder().baseUrl(it).build() } ?: stsRetrofit
        val stsTokenService: OpenIdConnectService = StsTokenService(retrofit)

        // The existing token is sent as an access-token subject with the "zalririx" hint.
        val subjectToken = SubjectToken(uatToken, SubjectToken.Type.ACCESS_TOKEN, IdPHint("zalririx"))

        // The exchange runs in the SDK scope, so this method returns before it finishes. The
        // outcome is visible only through the stored OIDC token.
        sdkScope.launch {
            // The audience is built from the configured app domain.
            val audience = Audience("https://aud.sdk.example/${sdkParameters.appDomain.value}")
            val result = stsTokenService.requestAccessToken(
                subjectToken,
                audience,
                subjectToken.idPHint,
                deviceId,
                clientId
            )

            when (result) {
                is OpenIdConnectService.TokenResult.Success -> {
                    Log.d(TAG, "validateToken success")
                    oidcTokenStorage.persistToken(result.token)
                }
                is OpenIdConnectService.TokenResult.Failure -> {
                    // A failure is only logged. No retry is made, and the old token stays stored.
                    Log.w(TAG, "validateToken failure: ${result.error.description}")
                }
            }
        }
    }

    override fun clearOldTokenFollowingMigration(): Result<Unit> {
        val uatToken = uatTokenStorage.getToken()
        if (uatToken == null) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOldToken)
        }
        if (session !is OpenIdConnectSession) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOIDCSession)
        }
        // Listeners are not told about this removal.
        uatTokenStorage.clearToken(notifyListeners = false)
        return Result.success(Unit)
    }

    companion object {
        private val TAG = OpenIDConnectMigrationSupport::class.java.simpleName
    }
}
