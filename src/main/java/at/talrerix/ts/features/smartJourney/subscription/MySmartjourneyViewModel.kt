/*
 * Loads the person profile in the background and publishes its smart-journey part to observers,
 * but only when it differs from the profile already saved in shared preferences. The fresh profile
 * then replaces the saved one.
 */
package at.talrerix.ts.features.smartJourney.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.user.SmartJourney
import base.BaseViewModel
import kotlinx.coroutines.launch
import logging.AppLogger
import prefs.SharedPrefs
import api.UserDataService

class MySmartjourneyViewModel(
    private val userDataService: UserDataService,
    private val sharedPref: SharedPrefs,
) : BaseViewModel() {

    private val mutableSmartJourney = MutableLiveData<SmartJourney?>()
    val smartJourney: LiveData<SmartJourney?> = mutableSmartJourney


    fun fetchPersonProfile() {
        viewModelScope.launch {
            try {
                val personProfile = userDataService.getPersonProfile()
                // An unchanged profile posts nothing and saves nothing, so observers keep the
                // value they already had.
                if (personProfile != null && personProfile != sharedPref.getPersonProfile()) {
                    mutableSmartJourney.postValue(personProfile.smartJourney)
                    sharedPref.savePersonProfile(personProfile)
                }
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
    }

}
