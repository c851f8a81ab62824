/*
 * Runs terms acceptance and logout for the dialog in viewModelScope and reports each outcome
 * through LiveData. A success is written as true and then straight back to null. setValue on the
 * main thread delivers true to active observers at once, and the reset keeps an observer that
 * subscribes later from receiving it again.
 */
package app.newsletter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.features.smartJourney.SjSdkManager
import cart.CartItemCountHolder
import kotlinx.coroutines.launch
import logging.AppLogger
import session.SessionHandler
import api.UserDataService
import base.BaseViewModel

class TermsAndConditionsDialogViewModel(
    private val userDataService: UserDataService,
    private val sessionHandler: SessionHandler,
    private val sjSdkManager: SjSdkManager,
) : BaseViewModel() {
    private val _termsResult = MutableLiveData<Boolean>()
    val termsResult: LiveData<Boolean> = _termsResult

    private val _logoutResult = MutableLiveData<Boolean>()
    val logoutResult: LiveData<Boolean> = _logoutResult

    /**
     * Logs out only when the cart is empty: tears down the smart journey SDK
     * and clears the session.
     */
    fun logout() {
        viewModelScope.launch {
            val isCartEmpty = CartItemCountHolder.cartEmpty.value
            // A non-empty cart stops here with null, so nothing is torn down and the dialog stays
            // open.
            if (!isCartEmpty) {
                _logoutResult.value = null
                return@launch
            }
            sjSdkManager.tearDown()
            sessionHandler.logout()
            _logoutResult.value = true
            _logoutResult.value = null
        }
    }

    fun setTermsAndConditions() {
        viewModelScope.launch {
            try {
                userDataService.acceptTermsAndConditions()
                _termsResult.value = true
            } catch (exception: Exception) {
                // A failed request is only logged, and termsResult never becomes true, so the
                // dialog stays open for another try.
                AppLogger.d(exception)
            } finally {
                // The result is reset so it is not acted on again
                _termsResult.value = null
            }
        }
    }
}
