/*
 * Runs user-triggered account, ticket and Smart Journey actions as coroutines in viewModelScope
 * and passes their outcomes to the UI. Punch, activation and email-change outcomes go out as
 * Response values through three LiveData streams, while the cart count, subscription flag and
 * login state live in the shared CartItemCountHolder. Each public method starts its own coroutine,
 * so calls don't wait on each other and can finish in any order.
 */
package at.talrerix.ticketing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.smartJourney.SjUserInfo
import at.talrerix.ts.data.models.smartJourney.SmartJourneyTrackingState
import at.talrerix.ts.features.smartJourney.SjSdkManager
import base.BaseViewModel
import app.pritalia.repository.PritaLiaRepository
import app.ticket.infocards.TicketInfoCardsRepository
import api.ShoppingCartService
import api.SmartJourneyService
import api.UserDataService
import cart.CartItemCountHolder
import prefs.SharedPrefs
import logging.AppLogger
import session.SessionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    private val sessionHandler: SessionHandler,
    private val shoppingCartService: ShoppingCartService,
    private val smartJourneyService: SmartJourneyService,
    private val userDataService: UserDataService,
    private val sharedPref: SharedPrefs,
    private val sjSdkManager: SjSdkManager,
    private val pritaLiaRepository: PritaLiaRepository,
    private val ticketInfoCardsRepository: TicketInfoCardsRepository
) :
    BaseViewModel() {

    /**
     * The activation and email-change streams end each call with null, so their observers must
     * treat null as no result.
     */
    private val _activationResult = MutableLiveData<Response<Boolean>>()
    val activationResultLiveData: LiveData<Response<Boolean>> = _activationResult
    /**
     * Goes from Loading to Success, carrying the punched infocard id, or to Failure; resetState
     * sets it back to null.
     */
    private val _punchResult = MutableLiveData<Response<String>>()
    val punchResultLiveData: LiveData<Response<String>> = _punchResult
    private val _emailChangeResult = MutableLiveData<Response<String>>()
    val emailChangeResultLiveData: LiveData<Response<String>> = _emailChangeResult

    init {
        observeSessionHandler(sessionHandler)
    }

    /**
     * Publishes the subscription flag, and starts the Smart Journey SDK only when tracking is
     * active on this device; for any other tracking state the SDK is left as it is.
     */
    private fun applyUserInfo(sjUserInfo: SjUserInfo) {
        CartItemCountHolder.hasValidSubscription.value = sjUserInfo.validSubscription
        if (sjUserInfo.activeSmartJourneyTracking == SmartJourneyTrackingState.CURRENT_DEVICE) sjSdkManager.initializeSdk()
    }

    fun logout() {
        viewModelScope.launch {
            // Does nothing when no user is logged in; otherwise the SDK is torn down before the
            // session ends.
            if (!CartItemCountHolder.isLoggedIn.value) return@launch
            sjSdkManager.tearDown()
            sessionHandler.logout()
        }
    }

    fun punchTicket(infocardId: String) {
        viewModelScope.launch {
            try {
                _punchResult.value = Response.Loading(true)
                // The three repository calls run in order, so the order item is fetched and the
                // info card reloaded only after the punch returns; an exception at any step
                // becomes a Failure and skips the remaining steps.
                pritaLiaRepository.punchMultiTicket(infocardId)
                pritaLiaRepository.fetchOrderItem(infocardId)
                ticketInfoCardsRepository.reloadTicketInfoCard(infocardId, changeToPastJourney = false, deleteInfocard = false)
                _punchResult.value = Response.Success(infocardId)
            } catch (e: Exception) {
                _punchResult.value = Response.Failure(e)
                AppLogger.log(e)
            }
        }
    }

    fun activateUser(uuid: String) {
        viewModelScope.launch {
            try {
                userDataService.activateUser(uuid)
                _activationResult.value = Response.Success(true)
            } catch (e: Exception) {
                _activationResult.value = Response.Failure(e)
            } finally {
                // Runs after Success or Failure has been set, so the result reaches only observers
                // active at that moment, and an observer that attaches later sees only null.
                _activationResult.value = null
            }
        }
    }

    fun confirmEmailChange(uuid: String) {
        viewModelScope.launch {
            try {
                // A response without an email counts as a failure, and the stream is still reset
                // to null afterwards.
                userDataService.confirmEmailChange(uuid).let { responseJson ->
                    responseJson.email?.let { newEmail ->
                        _emailChangeResult.value = Response.Success(newEmail)
                    } ?: run {
                        _emailChangeResult.value = Response.Failure(Exception("email was null"))
                    }
                }
            } catch (e: Exception) {
                _emailChangeResult.value = Response.Failure(e)
            } finally {
                _emailChangeResult.value = null
            }
        }
    }

    fun fetchSmartJourneyUserInfo() {
        viewModelScope.launch {
            try {
                // The fresh info is applied first and then saved, so a later failed fetch can fall
                // back to this copy.
                smartJourneyService.fetchUserInfo().also { info ->
                    applyUserInfo(info)
                    sharedPref.saveSjUserInfo(info)
                }
            } catch (e: Exception) {
                AppLogger.log(e)
                // fall back to the last stored user info
                sharedPref.getSjUserInfo().also { sjUserInfo ->
                    if (sjUserInfo != null) applyUserInfo(sjUserInfo)
                }
            }
        }
    }

    fun getShoppingCartCount() {
        viewModelScope.launch {
            // The request runs on the IO dispatcher; a null response leaves the previous count in
            // place, and errors are only logged.
            withContext(Dispatchers.IO) {
                try {
                    val response = shoppingCartService.getShoppingCartCount()
                    response?.let { cartCount ->
                        CartItemCountHolder.shoppingCartCount.value = cartCount.count
                    }
                } catch (e: Exception) {
                    AppLogger.log(e)
                }
            }
        }
    }

    /**
     * Clears the last punch result, so a screen that opens later doesn't get it replayed.
     */
    fun resetState() {
        _punchResult.value = null
    }
}
