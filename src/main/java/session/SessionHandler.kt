/*
 * Manages the user's authentication session: it gets and stores tokens, loads user data and
 * profile, and ends the session. Login by code runs the token exchange, user-data init and profile
 * load in turn, and restores the earlier tokens and user id if any step fails. Token refresh falls
 * back to handleInvalidRefreshToken when no refresh token is stored or the server reports an
 * invalid token or timeout. Depending on CartItemCountHolder.sessionInvalidState, that path either
 * logs in anonymously or wipes all local data through clearUserData, which logout also uses.
 */
package session

import cache.WebResponseCache
import cart.CartItemCountHolder
import app.config.DeviceInfoProvider
import app.config.FlavorConfig
import app.dao.UserDiscountCardDao
import logging.AppLogger
import prefs.SharedPrefs
import app.storage.DataBaseHelper as DatabaseHelper
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.error.SessionErrorCode
import at.talrerix.ts.data.models.user.InitUserDataResponse
import at.talrerix.ts.data.models.user.LogoutRequest
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.data.models.user.UserTokens
import api.DomainService
import api.KeyCloakService
import api.UserDataService
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

class SessionHandler(
    private val domainService: DomainService,
    private val userDataService: UserDataService,
    private val keyCloakService: KeyCloakService,
    private val sharedPref: SharedPrefs,
    private val dataBaseHelper: DatabaseHelper,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val webResponseCache: WebResponseCache,
    private val userAddedDiscountCardDao: UserDiscountCardDao
) {

    private fun getUserTokens(): UserTokens? = sharedPref.getUserTokens()

    /**
     * Tokens and user id are cleared before the anonymous login so its new tokens and id replace
     * them. Cart state, the database and the web cache are reset only after that.
     */
    private suspend fun clearUserData() {
        sharedPref.clearTokens()
        sharedPref.clearUserId()
        loginAnonymousUser()
        CartItemCountHolder.reset()
        CartItemCountHolder.sessionClearedFlow.emit(true)
        dataBaseHelper.clearDataBase()
        webResponseCache.clear()
    }

    /**
     * When sessionInvalidState is true, local data is wiped and sessionExpiredFlow emits.
     * Otherwise only an anonymous login is tried and no expiry event is sent.
     */
    private suspend fun handleInvalidRefreshToken() {
        if (CartItemCountHolder.sessionInvalidState.value) clearUserData()
        else {
            loginAnonymousUser()
            return
        }
        CartItemCountHolder.sessionExpiredFlow.emit(true)
    }

    /**
     * Only HttpException codes that map to INVALID_REFRESH_TOKEN or SESSION_TIMEOUT count. Network
     * and other errors return false, so they do not end the session.
     */
    private fun isSessionInvalid(e: Throwable): Boolean {
        return if (e is HttpException) {
            val code = SessionErrorCode.fromCode(e.code())
            code == SessionErrorCode.INVALID_REFRESH_TOKEN || code == SessionErrorCode.SESSION_TIMEOUT
        } else false
    }

    fun getUserType(): SessionState {
        // A missing user id gives INITIAL. An id starting with "anon" in any case, e.g. "ANON-42",
        // gives ANONYMOUS_USER, and any other id gives REGISTERED_USER.
        val userId = sharedPref.getUserId() ?: return SessionState.INITIAL
        return if (userId.startsWith("anon", true)) SessionState.ANONYMOUS_USER else SessionState.REGISTERED_USER
    }

    /**
     * Errors are logged and give null, and the stored profile changes only on success. login
     * treats null as a failed step.
     */
    suspend fun loadPersonProfile(): PersonProfile? {
        return try {
            val profile = userDataService.getPersonProfile()
            sharedPref.setPersonProfile(profile)
            profile
        } catch (e: Exception) {
            AppLogger.error(e)
            null
        }
    }

    /**
     * Stores the user id and email returned for this device and returns null on any error, which
     * makes login abort.
     */
    suspend fun loadUserData(): InitUserDataResponse? {
        return try {
            val deviceInfo = deviceInfoProvider.getDeviceInfo()
            val userInitData = domainService.initUserData(deviceInfo)
            sharedPref.setUserId(userInitData.userId)
            sharedPref.setEmail(userInitData.userData?.email)
            userInitData
        } catch (e: Exception) {
            AppLogger.error(e)
            null
        }
    }

    suspend fun login(code: String): Response<InitUserDataResponse> {
        val previousTokens = getUserTokens()
        // Captured before the attempt so the catch block can put the prior state back.
        val previousExpiry = sharedPref.getTokenExpiry()
        val previousUserId = sharedPref.getUserId()
        return try {
            // Any null step aborts with Failure; the previous tokens and user id are restored.
            keyCloakService.getTokensByCode(code)
                ?.run { sharedPref.saveUserTokens(this) }
                ?: throw Exception("Login failed on token call")
            val userInitData = loadUserData()
                ?: throw Exception("Login failed on initUserData call")
            loadPersonProfile()
                ?: throw Exception("Login failed on PersonProfile call")
            // The database is cleared only after all three steps succeed.
            dataBaseHelper.clearDataBase()
            Response.Success(userInitData)
        } catch (e: Exception) {
            // E.g. an old expiry 90,000 ms ahead of now gives 90 seconds, so the saved expiry
            // stays about the same.
            AppLogger.error(e)
            // saveUserTokens stores now + expiresIn, so the remaining lifetime keeps the old expiry.
            if (previousTokens != null) sharedPref.saveUserTokens(
                UserTokens(
                    previousTokens.accessToken,
                    previousTokens.refreshToken,
                    (previousExpiry - System.currentTimeMillis()) / 1000,
                    previousTokens.refreshExpiresIn
                )
            ) else sharedPref.clearTokens()
            if (previousUserId != null) sharedPref.setUserId(previousUserId) else sharedPref.clearUserId()
            Response.Failure(e)
        }
    }

    /**
     * The profile is cleared first, so the old one is gone even if anonymous login fails. A null
     * result returns without storing tokens or loading user data.
     */
    suspend fun loginAnonymousUser() {
        sharedPref.setPersonProfile(null)
        try {
            val result = domainService.loginAnonymous() ?: return
            sharedPref.saveUserTokens(result)
            loadUserData()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    suspend fun logout() {
        val refreshToken = sharedPref.getUserTokens()?.refreshToken.orEmpty()
        try {
            keyCloakService.logout(LogoutRequest(refreshToken))
        } catch (e: Exception) {
            AppLogger.error(e)
        } finally {
            // Remove the user's added discount cards on the server before clearing local data
            if (FlavorConfig.isRegionalFlavor) {
                // first() takes one snapshot of the cards. Each failed delete is logged and
                // skipped, so the remaining cards are still deleted.
                userAddedDiscountCardDao.observeAll().first()?.forEach { discountCard ->
                    try {
                        userDataService.deleteDiscountCard(discountCard.id.toString())
                    } catch (e: Exception) {
                        AppLogger.error(e)
                    }
                }
            }
            // Runs in finally, so local data is cleared whether or not the server logout
            // succeeded.
            clearUserData()
        }
    }

    /**
     * Request new tokens by calling the Auth Service.
     * Returns true if refresh was successful, false otherwise.
     */
    suspend fun refreshToken(): Boolean {
        // With no refresh token the method returns false, but runs the invalid-token handling
        // first.
        val refreshToken = getUserTokens()?.refreshToken
            ?: return false.also { handleInvalidRefreshToken() }
        AppLogger.info("Starting refreshToken call")
        try {
            // A null token response returns false and leaves the session untouched.
            keyCloakService.getTokensByRefreshToken(refreshToken)?.run { sharedPref.saveUserTokens(this) }
                ?: return false
            AppLogger.debug("Token refresh successful")
            return true
        } catch (e: Exception) {
            // Only session errors trigger the invalid-token path. Other exceptions are logged and
            // end in false.
            if (isSessionInvalid(e)) handleInvalidRefreshToken()
            AppLogger.error(e)
        }
        return false
    }

    companion object
}
