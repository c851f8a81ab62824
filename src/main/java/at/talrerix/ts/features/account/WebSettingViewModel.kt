/*
 * Holds a LiveData loading state for ending the user's session and passes discount-card and
 * work-cancel requests through to BackgroundWorkScheduler. terminateSession publishes Loading,
 * clears stored session and user data, logs in an anonymous user, resets the cart count, empties
 * the database and the web response cache, then publishes Success. Observers call resetLoading to
 * return the state to null.
 */
package at.talrerix.ts.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.DataBaseHelper as DatabaseHelper
import at.talrerix.ts.data.models.Response
import cache.WebResponseCache
import cart.CartItemCountHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.SharedPrefs
import session.SessionHandler
import work.BackgroundWorkScheduler

@HiltViewModel
class WebSettingViewModel @Inject constructor(
    private val sessionHandler: SessionHandler,
    private val sharedPref: SharedPrefs,
    private val dataBaseHelper: DatabaseHelper,
    private val webResponseCache: WebResponseCache,
    private val backgroundWorkScheduler: BackgroundWorkScheduler
) : ViewModel()
{
    /**
     * Null means idle; only this class writes it, and state exposes it read-only.
     */
    private val loadingState = MutableLiveData<Response<Boolean>?>()
    val state: LiveData<Response<Boolean>?> get() = loadingState

    fun resetLoading()
    {
        loadingState.value = null
    }

    fun cancelKkmsWork(kkmsId: Int)
    {
        backgroundWorkScheduler.cancelKkmsWork(kkmsId)
    }

    fun downloadDiscountCard(orderPartId: String)
    {
        backgroundWorkScheduler.downloadDiscountCard(orderPartId)
    }

    fun terminateSession()
    {
        // The steps run in order inside one coroutine; if any step throws, Success is never posted
        // and the state stays at Loading.
        viewModelScope.launch {
            loadingState.value = Response.Loading(true)
            sharedPref.clearSession()
            sharedPref.clearUserData()
            // The anonymous login comes after both SharedPrefs clears, so those clears cannot
            // remove the session it creates.
            sessionHandler.loginAnonymousUser()
            CartItemCountHolder.reset()
            dataBaseHelper.clearDataBase()
            webResponseCache.clear()
            loadingState.value = Response.Success(true)
        }
    }
}
