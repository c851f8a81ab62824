/*
 * Drives adding a payment method in two phases and exposes each outcome as LiveData holding a
 * Response. initPayment publishes Loading, then Success with the service's init response or
 * Failure. finalizePayment sends the return parameters, and only if that call succeeds does it
 * fetch and store a fresh person profile. Finalize success is reported only after that profile has
 * been saved. All three results are nullable so clearResults can reset them to an empty state.
 */
package at.talrerix.ts.features.smartJourney.subscription

import api.SmartJourneyService
import api.UserDataService
import prefs.SharedPrefs
import logging.AppLogger
import base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.smartJourney.Action
import at.talrerix.ts.data.models.smartJourney.SjFinalizePaymentRequest
import at.talrerix.ts.data.models.smartJourney.SjInitPaymentRequest
import at.talrerix.ts.data.models.smartJourney.SjInitPaymentResponse
import kotlinx.coroutines.launch

class SjAddPaymentMethodViewModel(
    private val smartJourneyService: SmartJourneyService,
    private val userDataService: UserDataService,
    private val sharedPref: SharedPrefs
) : BaseViewModel() {

    /**
     * Null means no pending or current result. clearResults sets it back to null so observers that
     * attach later don't get an old outcome replayed.
     */
    private val mutablePaymentInitResult: MutableLiveData<Response<SjInitPaymentResponse>?> =
        MutableLiveData()
    val paymentInitResult: LiveData<Response<SjInitPaymentResponse>?> = mutablePaymentInitResult

    private val mutablePaymentFinalizeResult: MutableLiveData<Response<Boolean>?> =
        MutableLiveData()
    val paymentFinalizeResult: LiveData<Response<Boolean>?> = mutablePaymentFinalizeResult

    private val mutableUrlParams: MutableLiveData<String?> = MutableLiveData()
    val urlParams: LiveData<String?> = mutableUrlParams

    fun initPayment(action: Action, url: String?) {
        // Loading is set synchronously through value, which LiveData allows only on the main
        // thread. The result arrives later through postValue from the coroutine.
        mutablePaymentInitResult.value = Response.Loading(true)

        viewModelScope.launch {
            mutablePaymentInitResult.postValue(
                try {
                    Response.Success(
                        smartJourneyService.initPayment(
                            SjInitPaymentRequest(
                                action = action,
                                birthDate = url
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Any Exception from the service call becomes Failure here without being
                    // logged, unlike the finalize path.
                    Response.Failure(e)
                }
            )
        }
    }

    fun finalizePayment(returnUrl: String) {
        mutablePaymentFinalizeResult.value = Response.Loading(true)

        viewModelScope.launch {
            try {
                // If this call throws, the profile fetch is skipped, and Failure is posted and
                // logged from the catch block below.
                smartJourneyService.finalizePayment(
                    sjFinalizePaymentRequest = SjFinalizePaymentRequest(
                        params = returnUrl
                    )
                )
                // the success result is posted once the refreshed profile has been stored
                fetchPersonProfile()
            } catch (e: Exception) {
                mutablePaymentFinalizeResult.postValue(Response.Failure(e))
                AppLogger.instance.log(e)
            }
        }
    }

    /**
     * Uses postValue, so callers on any thread can set it, and observers receive it later on the
     * main thread.
     */
    fun setUrlParams(url: String?) {
        mutableUrlParams.postValue(url)
    }

    /**
     * Uses value, so it must run on the main thread. A postValue still in flight from an earlier
     * call can land after this reset.
     */
    fun clearResults() {
        mutablePaymentInitResult.value = null
        mutableUrlParams.value = null
        mutablePaymentFinalizeResult.value = null
    }

    /**
     * Runs in its own coroutine, separate from the finalize one. Success is posted only after a
     * non-null profile has been saved. A null profile yields a Failure with a message and is not
     * logged, while an exception is both posted and logged.
     */
    private fun fetchPersonProfile() {
        viewModelScope.launch {
            try {
                val personProfile = userDataService.getPersonProfile()

                if (personProfile != null) {
                    sharedPref.savePersonProfile(personProfile)
                    mutablePaymentFinalizeResult.postValue(Response.Success(true))
                } else {
                    mutablePaymentFinalizeResult.postValue(
                        Response.Failure(Throwable("remotePersonProfile was null"))
                    )
                }
            } catch (e: Exception) {
                mutablePaymentFinalizeResult.postValue(Response.Failure(e))
                AppLogger.instance.log(e)
            }
        }
    }

}
