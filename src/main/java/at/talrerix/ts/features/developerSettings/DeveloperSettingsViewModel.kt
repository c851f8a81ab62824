/*
 * Holds the state for the developer-settings screen. It sends custom-time changes to a
 * debug-settings service and to local prefs, wipes local app data, and runs two error-handling
 * test calls whose outcome is exposed through result. Each action runs in its own viewModelScope
 * coroutine, so every call returns at once and the work is cancelled when the view model is
 * cleared.
 */
package at.talrerix.ts.features.developerSettings

import api.DebugSettingService
import api.TestErrorRequest
import cart.CartItemCountHolder
import prefs.SharedPrefs
import logging.AppLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.storage.DataBaseHelper
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.debugSetting.DebugSettingRequest
import datetime.DateFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import base.BaseViewModel
import cache.WebResponseCache

class DeveloperSettingsViewModel @Inject constructor(
    private val debugSettingService: DebugSettingService,
    private val dataBaseHelper: DataBaseHelper,
    private val sharedPref: SharedPrefs,
    private val webResponseCache: WebResponseCache
) : BaseViewModel() {

    /**
     * Both test calls write to this one value, so an observer sees only the latest outcome and
     * cannot tell which test produced it.
     */
    private var mutableResult = MutableLiveData<Response<Boolean>>()
    val result: LiveData<Response<Boolean>> = mutableResult

    /**
     * A failure here is only logged and result is left untouched, so the screen gets no signal
     * about whether the remote setting was removed.
     */
    private fun deleteDebugSettings() {
        viewModelScope.launch {
            try {
                debugSettingService.deleteDebugSettings()
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    /**
     * Errors are handled the same way as in deleteDebugSettings: they are logged and never
     * reported through result.
     */
    private fun putDebugSettings(request: DebugSettingRequest) {
        viewModelScope.launch {
            try {
                debugSettingService.putDebugSettings(request)
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    /**
     * The four steps run in sequence inside one coroutine with no catch, so an exception in any
     * step skips every step after it.
     */
    fun clearAppData() {
        viewModelScope.launch {
            CartItemCountHolder.clearCartItemCount()
            sharedPref.clear()
            dataBaseHelper.clearDataBase()
            webResponseCache.clear()
        }
    }

    fun makeTestCallForCustomErrorHandling() {
        viewModelScope.launch {
            try {
                debugSettingService.testCustomErrorHandling(TestErrorRequest("abc"))
                mutableResult.value = Response.Success(true)
            } catch (e: Exception) {
                AppLogger.logError(e)
                mutableResult.value = Response.Failure(e)
            }
        }
    }

    fun makeTestCallForErrorHandling() {
        viewModelScope.launch {
            try {
                debugSettingService.testErrorHandling(TestErrorRequest("abc"))
                mutableResult.value = Response.Success(true)
            } catch (e: Exception) {
                AppLogger.logError(e)
                mutableResult.value = Response.Failure(e)
            }
        }
    }

    fun updateCustomTime(customTime: Long?) {
        if (customTime == null) {
            // Delete time-setting:
            deleteDebugSettings()
        } else {
            val time = DateFormatter.formatTimestamp(customTime)
            // Update time-setting:
            putDebugSettings(DebugSettingRequest(time))
        }
        // This runs right away, before the launched service call finishes and whether or not that
        // call succeeds. A null time is stored as 0L, so 0 in prefs means no custom time.
        sharedPref.setCustomTime(customTime ?: 0L)
    }
}
