/*
 * Runs a login with a code and publishes its progress and result as LiveData for observers. login
 * launches a coroutine in viewModelScope, posts a Loading state, then asks SessionHandler for the
 * response; on Success it calls onLoginSuccess and schedules background work before posting that
 * response.
 */
package at.talrerix.ts.features.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.user.InitUserDataResponse
import base.BaseViewModel
import kotlinx.coroutines.launch
import session.SessionHandler
import work.BackgroundWorkScheduler

class LoginViewModel(
    private val sessionHandler: SessionHandler,
    private val backgroundWorkScheduler: BackgroundWorkScheduler
) : BaseViewModel() {
    private val mutableLoginResult = MutableLiveData<Response<InitUserDataResponse>>()
    val loginResult: LiveData<Response<InitUserDataResponse>> = mutableLoginResult

    fun login(code: String) {
        viewModelScope.launch {
            mutableLoginResult.postValue(Response.Loading(true))
            sessionHandler.login(code).let { response ->
                if (response is Response.Success) {
                    onLoginSuccess(sessionHandler)
                    backgroundWorkScheduler.schedule()
                }
                // The response is posted whether or not it is a Success, so it replaces the
                // earlier Loading state in either case.
                mutableLoginResult.postValue(response)
            }
        }
    }
}
