/*
 * Deactivates the smart-journey subscription and reports the outcome through one response
 * LiveData. Loading is set at once; after the service call succeeds, the person profile is
 * reloaded and saved, and Success(true) or Failure is posted. clearResponse resets it to null so a
 * handled result is not delivered again to a new observer.
 */
package at.talrerix.ts.features.smartJourney.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import base.BaseViewModel
import kotlinx.coroutines.launch
import logging.AppLogger
import prefs.SharedPrefs
import api.SmartJourneyService
import api.UserDataService

class SjMyAboViewModel(
    private val smartJourneyService: SmartJourneyService,
    private val userDataService: UserDataService,
    private val sharedPref: SharedPrefs
) : BaseViewModel() {

    private val mutableResponse = MutableLiveData<Response<Boolean>>()
    val response: LiveData<Response<Boolean>> = mutableResponse


    private fun fetchPersonProfile() {
        viewModelScope.launch {
            try {
                val personProfile = userDataService.getPersonProfile()
                // A null profile counts as failure, so Success is posted only after the refreshed
                // profile is saved.
                personProfile?.let {
                    sharedPref.savePersonProfile(it)
                    mutableResponse.postValue(Response.Success(true))
                } ?: run {
                    mutableResponse.postValue(
                        Response.Failure(Throwable("failed to load person profile"))
                    )
                }
            } catch (e: java.lang.Exception) {
                mutableResponse.postValue(Response.Failure(e))
                AppLogger.d(e)
            }
        }
    }

    fun clearResponse() {
        mutableResponse.value = null
    }

    fun deactivateSubscription() {
        // This uses setValue, not postValue, so observers see Loading immediately; it must
        // therefore run on the main thread.
        mutableResponse.value = Response.Loading(true)
        viewModelScope.launch {
            try {
                smartJourneyService.deactivateSubscription()
                fetchPersonProfile()
            } catch (e: Exception) {
                mutableResponse.postValue(Response.Failure(e))
                AppLogger.d(e)
            }
        }
    }
}
