/*
 * Drives the splash screen's startup work. fetchDataFromRemote launches label download, the
 * feature-toggle refresh and session loading side by side in the view model scope. loadSession
 * branches on the session handler's user type, schedules session work and then publishes a
 * SessionCallState that tells the screen which dialogs to show. When the stored stage changes,
 * setStage wipes the database, session preferences and web response cache, and re-attaches the
 * session handler observer.
 */
package at.talrerix.ts.features.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppLanguage
import app.storage.DataBaseHelper as DatabaseHelper
import base.BaseViewModel
import api.DomainService
import prefs.SharedPrefs
import work.BackgroundWorkScheduler
import session.SessionStage
import session.SessionHandler
import session.SessionState
import timber.log.Timber
import labels.LabelDownloader
import cache.WebResponseCache
import at.talrerix.ts.data.models.apiModels.filterKnownToggles
import at.talrerix.ts.data.models.splash.SessionCallState
import at.talrerix.ts.data.models.user.UserTokens
import kotlinx.coroutines.launch

class SplashViewModel(
    private val sessionHandler: SessionHandler,
    private val domainService: DomainService,
    private val dataBaseHelper: DatabaseHelper,
    private val sharedPref: SharedPrefs,
    private val backgroundWorkScheduler: BackgroundWorkScheduler,
    private val labelDownloader: LabelDownloader,
    private val webResponseCache: WebResponseCache
) : BaseViewModel() {

    /**
     * Written only at the end of loadSession; the screen reads it through callState.
     */
    private val mutableCallState = MutableLiveData<SessionCallState>()
    val callState: LiveData<SessionCallState> = mutableCallState

    companion object {
        private const val ANONYM_IDENTIFIER = "anonym"
    }

    init {
        observeSessionHandler(sessionHandler)
    }

    /**
     * Returns the stored first name only when both names are non-empty and the last name contains
     * "anonym". For example, first "Guest" with last "anonym1" gives "Guest", while an empty first
     * name gives null.
     */
    private fun getAnonymousUserName(): String? {
        val firstName = sharedPref.getFirstName()
        val lastName = sharedPref.getLastName()

        return if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || !lastName.contains(
                ANONYM_IDENTIFIER
            )
        ) {
            null
        } else {
            firstName
        }
    }

    private suspend fun loadSession() {
        var isTermAndConditionsDialogVisible = false
        var isPersonalNewsletterDialogVisible = false

        when (sessionHandler.getUserType()) {
            SessionState.ANONYMOUS_USER -> sessionHandler.loadUserData()

            SessionState.REGISTERED_USER -> {
                val userData = sessionHandler.loadUserData()
                sessionHandler.loadPersonProfile()
                isTermAndConditionsDialogVisible = userData?.showTermsAndConditions == true
                isPersonalNewsletterDialogVisible = userData?.showPersonalNewsletterDisclaimer == true
            }

            // With no session yet, a stored anonymous name is saved as the access token before
            // logging in anonymously. Any stored refresh token and expiry values are kept, with an
            // empty string and 0 used when none exist.
            SessionState.INITIAL -> {
                val anonymousName = getAnonymousUserName()
                if (anonymousName != null) {
                    val userTokens = sharedPref.getUserTokens()
                    val names = UserTokens(
                        accessToken = anonymousName,
                        refreshToken = userTokens?.refreshToken ?: "",
                        expiresIn = userTokens?.expiresIn ?: 0,
                        refreshExpiresIn =  userTokens?.refreshExpiresIn ?: 0,
                    )
                    sharedPref.saveUserTokens(names)
                }
                sessionHandler.loginAnonymousUser()
            }
        }
        // Both dialog flags stay false unless the registered-user branch set them from user data,
        // and a null userData also leaves them false.
        backgroundWorkScheduler.scheduleSessionWork()
        mutableCallState.value = SessionCallState(
            showTermsAndConditionsDialog = isTermAndConditionsDialogVisible,
            showNewsletterDialog = isPersonalNewsletterDialogVisible
        )
    }

    /**
     * Any exception is only logged, and a null conversion result leaves the previously saved
     * toggles untouched.
     */
    private suspend fun updateFeatureToggles() {
        try {
            val remoteResponse = domainService.getFeatureToggles()
            val localFeatures =
                remoteResponse.toLocalFeatureToggles()?.filterKnownToggles()
            localFeatures?.let {
                sharedPref.saveFeatureToggles(it)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    private suspend fun downloadLabels() {
        labelDownloader.checkLocalLabels(language = AppLanguage.getLanguageCode())
    }

    fun fetchDataFromRemote() {
        // The three child coroutines run concurrently, and scheduleWork is called without waiting
        // for any of them.
        viewModelScope.launch {
            launch { downloadLabels() }
            launch { updateFeatureToggles() }
            launch { loadSession() }
            backgroundWorkScheduler.scheduleWork()
        }
    }

    fun isSessionActive() = sharedPref.isSessionActive()

    suspend fun setStage(newStage: SessionStage) {
        // Nothing is cleared when the stage is unchanged. Otherwise the old stage's data is wiped
        // before the new stage is stored.
        if (newStage != sharedPref.getStage()) {
            dataBaseHelper.clearDataBase()
            sharedPref.clearSessionData()
            sharedPref.setStage(newStage)
            observeSessionHandler(sessionHandler)
            webResponseCache.clear()
        }
    }

}
