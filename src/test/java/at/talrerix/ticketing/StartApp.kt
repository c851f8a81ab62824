package at.talrerix.ticketing

import android.app.Activity
import android.content.pm.PackageInfo
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.AppLanguage
import com.bumptech.glide.Glide
import at.talrerix.ts.features.splash.SplashActivity
import labels.LabelParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import prefs.ServerConfig
import stubs.backend.BackEnd

/**
 * The app's launcher here (Robolectric is its host): starts the stand-in back end on this machine,
 * points the app's stage at it, launches SplashActivity as the launcher does and prints the screen it
 * lands on with its visible texts. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        BackEnd().use { backEnd ->
            // the labels the back end serves: the app's own set for the device language
            val language = AppLanguage.getLanguageCode()
            backEnd.labels[language] = LabelParser(ApplicationProvider.getApplicationContext()).loadLabels(language)
            val landed = launch(backEnd)
            println("Landed on ${landed.javaClass.simpleName}")
            visibleTexts(landed.window.decorView).forEach { println("  $it") }
        }
    }

    companion object {
        /** Starts the app from SplashActivity against [backEnd] and returns the activity the splash hands on to. */
        fun launch(backEnd: BackEnd, configure: (android.content.Intent) -> Unit = {}): Activity {
            val app = ApplicationProvider.getApplicationContext<App>()
            Glide.tearDown(); Glide.get(app) // Glide's singleton, made for this start's application (it would keep an earlier one)
            // the device has an id and a WebView installed (Robolectric's has neither)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9e1a7b3d4c60")
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
                packageName = "com.google.android.webview"; versionName = "120.0.6099.230"
            })
            app.sharedPref.setServerConfig(app.sharedPref.getStage(), ServerConfig(backEnd.baseUrl))
            val intent = android.content.Intent(app, SplashActivity::class.java).also(configure)
            Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
            // the app's own screen (intents for other apps that the start may have sent are passed over)
            val next = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, next).setup().get().also { idle() }
        }

        /** Runs the main looper until [value] gives a result (the splash waits for background calls). */
        fun <T> await(value: () -> T?): T {
            repeat(1200) {
                idle()
                value()?.let { return it }
                Thread.sleep(25)
            }
            error("timed out")
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
