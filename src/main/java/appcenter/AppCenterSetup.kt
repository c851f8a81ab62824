package appcenter

import android.app.Application
import com.microsoft.appcenter.AppCenter

/** Starts crash reporting and in-app updates with the app's secret and the given services. */
object AppCenterSetup {
    @JvmStatic
    fun start(application: Application, appSecret: String, vararg services: Class<*>) {
        AppCenter.start(application, appSecret, *services)
    }
}
