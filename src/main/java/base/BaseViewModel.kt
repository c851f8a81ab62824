package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import session.SessionHandler
import session.SessionState

/**
 * Common base of the app's view models.
 */
abstract class BaseViewModel : ViewModel() {

    private val mutableSessionState = MutableLiveData<SessionState>()

    /** The user type of the session as last read from the session handler. */
    val sessionState: LiveData<SessionState> = mutableSessionState

    /** Publishes the session handler's current user type (after start-up and after a stage switch). */
    fun observeSessionHandler(sessionHandler: SessionHandler) {
        mutableSessionState.postValue(sessionHandler.getUserType())
    }

    /** After a login the session handler holds the new user, whose type is published. */
    fun onLoginSuccess(sessionHandler: SessionHandler) = observeSessionHandler(sessionHandler)
}
