/*
 * Loads the journey list from SmartJourneyService and publishes it as a Response through LiveData.
 * fetchJourneys runs in viewModelScope, reorders the result and posts either Success or Failure.
 * Observers only see the read-only journeys property.
 */
package at.talrerix.ts.features.smartJourney.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.smartJourney.SjJourney
import at.talrerix.ts.data.models.smartJourney.SjState
import base.BaseViewModel
import kotlinx.coroutines.launch
import logging.AppLogger
import api.SmartJourneyService

class SjArchiveViewModel(
    private val smartJourneyService: SmartJourneyService
) : BaseViewModel() {
    private val mutableJourneys: MutableLiveData<Response<List<SjJourney>>> = MutableLiveData()
    val journeys: LiveData<Response<List<SjJourney>>> = mutableJourneys

    fun fetchJourneys() {
        viewModelScope.launch {
            val journeys: MutableList<SjJourney> = mutableListOf()
            try {
                val jorneyResponse = smartJourneyService.fetchJourneysResponse()
                val journeyList = jorneyResponse.journeys
                // A null or empty list from the service still ends in Success with an empty list.
                if (!journeyList.isNullOrEmpty()) {
                    // partition keeps the server order in both halves. For example, [A active, B
                    // billed, C active, D failed] splits into ended [B, D] and others [A, C],
                    // giving the final list [A, B, D], so C is left out.
                    val (endedJorneys, journeyFiltered) =
                        journeyList.partition {
                            it.state in arrayOf(
                                SjState.CALCULATED,
                                SjState.FAILED,
                                SjState.BILLED,
                            )
                        }
                    // The first journey not yet ended is listed before all ended ones
                    journeyFiltered.firstOrNull()?.let { journeys.add(it) }
                    journeys.addAll(endedJorneys)
                }
                // Setting value directly works because viewModelScope launches on the main thread.
                mutableJourneys.value = Response.Success(journeys)
            } catch (exception: Exception) {
                mutableJourneys.value = Response.Failure(exception)
                AppLogger.d(exception)
            }
        }
    }
}
