/*
 * Sends the customer's newsletter choice to the user data service inside the view model's
 * coroutine scope. It exposes a LiveData that the dialog observes in order to close itself.
 */
package app.newsletter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.newsletter.CustomerPermission
import at.talrerix.ts.data.models.newsletter.CustomerPermissionsRequest
import base.BaseViewModel
import api.UserDataService
import logging.AppLogger
import kotlinx.coroutines.launch

class NewsletterDialogViewModel(
    private val userDataService: UserDataService
) : BaseViewModel() {

    private val mutablePermission = MutableLiveData<Boolean>()
    val permission: LiveData<Boolean> = mutablePermission

    fun updatePermission(permission: Boolean) {
        viewModelScope.launch {
            val request = CustomerPermissionsRequest(
                CustomerPermission(
                    permission
                )
            )
            try {
                userDataService.updateCustomerPermissions(request)
            } catch (e: Exception) {
                // Failures are only logged and never reach the observer.
                AppLogger.d(e)
            } finally {
                // The value becomes true whether the request succeeded or failed, and whether the
                // choice was to grant or decline.
                mutablePermission.value = true
            }
        }
    }

}
