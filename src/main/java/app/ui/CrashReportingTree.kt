/*
 * Forwards only ERROR-priority Timber logs to App Center as handled errors with tag and message
 * attached; without a throwable, an Exception built from the message is reported.
 */
package app.ui

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            val properties = mapOf(
                "Tag" to tag,
                "Message" to message
            )

            Crashes.trackError(t ?: Exception(message), properties, null)
        }
    }
}
