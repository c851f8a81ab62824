package cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * App-wide session state: login state, shopping cart count, smart-journey flags and the session
 * events (logout, expiry, timeout, token refresh) screens react to.
 */
object CartItemCountHolder {

    /** A user id that does not start with "anon" is a registered, logged-in user. */
    val isLoggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> get() = isLoggedIn

    /** A failed token refresh ends the session of a logged-in user only; guests log in anew. */
    val sessionInvalidState: StateFlow<Boolean> get() = isLoggedIn

    val shoppingCartCount = MutableStateFlow(0)
    val badgeCount: StateFlow<Int> get() = shoppingCartCount
    val cartEmpty: StateFlow<Boolean> =
        shoppingCartCount.map { it == 0 }.stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, true)

    val hasValidSubscription = MutableStateFlow(false)
    val smartJourneyActive: MutableStateFlow<Boolean> get() = tracking
    val sjAboActive: StateFlow<Boolean> get() = hasValidSubscription
    val refreshRequired = MutableStateFlow(false)
    val tracking = MutableStateFlow(false)

    val sessionClearedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sessionExpiredFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val sessionTimeoutFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val tokenRefreshFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val logoutEvents: SharedFlow<Boolean> get() = sessionClearedFlow
    val tokenRefresh: SharedFlow<Boolean> get() = tokenRefreshFlow

    private val online = MutableStateFlow(true)
    private var webViewSupported = true
    private var debugMode = false

    @JvmName("loggedInNow")
    fun isLoggedIn(): Boolean = isLoggedIn.value

    fun isLoginRequired(): Boolean = !isLoggedIn.value

    fun setUserId(userId: String?) {
        isLoggedIn.value = userId != null && !userId.startsWith("anon", true)
    }

    fun itemCount(): MutableStateFlow<Int> = shoppingCartCount

    fun clearCartItemCount() {
        shoppingCartCount.value = 0
    }

    fun trackingActive(): MutableStateFlow<Boolean> = tracking

    fun logoutEvents(): SharedFlow<Boolean> = sessionClearedFlow

    fun observeLogoutEvent(): SharedFlow<Boolean> = sessionClearedFlow

    fun sessionTimeouts(): SharedFlow<Boolean> = sessionTimeoutFlow

    fun sessionTimeoutEvents(): SharedFlow<Boolean> = sessionTimeoutFlow

    /** Clears the cart and smart-journey state of the session that ended. */
    fun reset() {
        shoppingCartCount.value = 0
        hasValidSubscription.value = false
        refreshRequired.value = false
        tracking.value = false
    }

    fun setOnline(isOnline: Boolean) {
        online.value = isOnline
    }

    fun isWebViewSupported(): Boolean = webViewSupported

    fun setWebViewSupported(supported: Boolean) {
        webViewSupported = supported
    }

    /** The web part can only take back presses while a web view runs. */
    fun isWebBackEnabled(): Boolean = webViewSupported

    fun isDebugMode(): Boolean = debugMode

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }
}
