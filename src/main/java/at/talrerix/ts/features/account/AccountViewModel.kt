/*
 * Backs the account screen by exposing the person profile, logout progress, discount cards and
 * card-status errors. One repository stream feeds two views: init pushes the cards that are not
 * user-added into discountCardList, and firstActiveCard maps the same stream on its own whenever
 * it is collected. The fetch calls run in viewModelScope and only log their failures, while logout
 * ends the session and then resets the state it exposes.
 */
package at.talrerix.ts.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.data.remote.error.UserAddedCardInvalidException
import at.talrerix.ts.features.smartJourney.SjSdkManager
import base.BaseViewModel
import app.elvatia.ElvaTiaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import prefs.SharedPrefs
import session.SessionHandler
import api.UserDataService
import work.BackgroundWorkScheduler

class AccountViewModel(
    private val userDataService: UserDataService,
    private val sharedPref: SharedPrefs,
    private val sessionHandler: SessionHandler,
    private val elvaTiaRepository: ElvaTiaRepository,
    private val sjSdkManager: SjSdkManager,
    private val backgroundWorkScheduler: BackgroundWorkScheduler,
) : BaseViewModel() {

    private val _personProfile = MutableLiveData<PersonProfile>()
    val personProfile: LiveData<PersonProfile> = _personProfile

    /**
     * Nullable so that logout can clear it again after reporting success.
     */
    private val _logoutState = MutableLiveData<Response<Unit>?>()
    val logoutState: LiveData<Response<Unit>?> = _logoutState

    /**
     * This flow has no replay, so an error emitted while nothing collects errors is lost.
     */
    private val _error = MutableSharedFlow<Throwable>()
    val errors: Flow<Throwable> = _error

    private val _discountCardList = MutableLiveData<List<DiscountCardDisplayModel>>()
    val discountCardList: LiveData<List<DiscountCardDisplayModel>> = _discountCardList

    // First card that is user-added, or null if there is none
    val firstActiveCard: Flow<DiscountCardDisplayModel?> = elvaTiaRepository.observeElvaTia()
        .map { cards -> cards.firstOrNull { it.isUserAdded } }
        .distinctUntilChanged()

    init {
        viewModelScope.launch {
            elvaTiaRepository.observeElvaTia()
                .map { elvaTia -> elvaTia.filter { !it.isUserAdded } }
                .distinctUntilChanged()
                .collectLatest {
                    // The view model's scope runs on the main thread, so setting value directly is
                    // allowed here.
                    _discountCardList.value = it
                }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The SDK is torn down before the Loading state is shown and before the session ends.
            sjSdkManager.tearDown()

            _logoutState.value = Response.Loading(true)
            sessionHandler.logout()
            // Active observers receive Success synchronously, before the reset on the next line.
            // An observer that attaches later sees only null.
            _logoutState.value = Response.Success(Unit)
            _logoutState.value = null
            _discountCardList.value = emptyList()
            clearPersonProfile()
            backgroundWorkScheduler.cancelAll()
        }
    }

    fun checkCardStatus() {
        viewModelScope.launch {
            try {
                elvaTiaRepository.checkExternalCardStatus()
            } catch (e: UserAddedCardInvalidException) {
                _error.emit(e)
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
    }

    fun clearPersonProfile() {
        _personProfile.value = null
    }

    fun fetchElvaTia() {
        viewModelScope.launch {
            try {
                elvaTiaRepository.fetchElvaTia()
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
    }

    fun fetchPersonProfile() {
        viewModelScope.launch {
            try {
                // A null profile from the service leaves both the LiveData and the saved
                // preference unchanged.
                userDataService.loadPersonProfile()?.let {
                    // A profile equal to the saved one causes no emission and no write.
                    if (it != sharedPref.getPersonProfile()) {
                        _personProfile.postValue(it)
                        sharedPref.setPersonProfile(it)
                    }
                }
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
    }

}
