/*
 * Hosts a web page and bridges it with native code through Hilt-injected preferences, device info
 * and a response cache. init() applies the settings and installs a TsWebViewClient. On each page
 * start, that client writes tokens, device info and flags into localStorage. On each page finish,
 * it calls window.mobile.init(). Calls from the page arrive through a JavaScript interface.
 * Cached-response requests are answered straight back into the page, and every other request is
 * posted to the main thread and published through webCallback. Page titles reach titleChanged
 * unless they look like URLs.
 */
package at.talrerix.ts.views.custom.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface
import app.config.AppConfig
import app.config.DeviceInfoProvider
import app.config.FlavorConfig
import app.config.GsonProvider
import app.config.buildUserAgent
import dagger.hilt.android.AndroidEntryPoint
import app.interceptor.CachedEndpoint
import datetime.DateFormatter
import javax.inject.Inject
import logging.AppLogger
import org.json.JSONObject
import prefs.SharedPrefs
import session.SessionStage
import cache.WebResponseCache

@AndroidEntryPoint
class TsWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_TsWebView(context, attrs) {
    @Inject
    lateinit var webResponseCache: WebResponseCache

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var sharedPref: SharedPrefs

    /**
     * Read from preferences on every access, so the client gets the stage in effect when
     * setWebViewClient runs.
     */
    private val stage: SessionStage
        get() = sharedPref.getStage()

    private val _webCallback = MutableLiveData<WebViewJsInterface.WebCallback<*>>()
    val webCallback: LiveData<WebViewJsInterface.WebCallback<*>> = _webCallback

    fun init(
        webData: String? = null,
        onNativeShoppingCart: Boolean = false,
        fromNativeShoppingCart: Boolean = false,
        titleChanged: ((String) -> Unit)? = null,
    ) {
        // This switch is static, so it enables remote debugging for every WebView in the process,
        // not only this one.
        if (!AppConfig.isAnalyticsEnabled()) {
            setWebContentsDebuggingEnabled(true)
        }
        initSettings()
        setWebViewClient(webData, onNativeShoppingCart, fromNativeShoppingCart)

        // The page reaches this object as window.AndroidJsHandler, and its methods are called on a
        // WebView background thread rather than the main thread.
        addJavascriptInterface(WebViewJsInterface(::handleWebCallback), HANDLER)

        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null) {
                    if (!(title.startsWith(prefix = "http")
                            || title.startsWith(prefix = "mobile"))
                    ) {
                        titleChanged?.invoke(title)
                    }
                }
            }
        }
    }

    private fun handleWebCallback(webCallback: WebViewJsInterface.WebCallback<*>) {
        // Cached responses are answered without LiveData. Other callbacks are posted because
        // setValue must run on the main thread.
        if (webCallback.key == WebViewJsInterface.WebCallbackKey.GET_CACHED_RESPONSE) {
            returnCachedResponse(webCallback)
        } else {
            post { _webCallback.setValue(webCallback) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true

            // Lets the page render text as small as 1 instead of being raised to a larger floor.
            minimumFontSize = 1

            userAgentString = buildUserAgent(context, false)

            // pinch zoom without the on-screen zoom buttons
            @Suppress("DEPRECATION")
            builtInZoomControls = true
            @Suppress("DEPRECATION")
            displayZoomControls = false

            // support the viewport meta tag
            useWideViewPort = true
        }
    }

    private fun postSetup() {
        // Runs after every finished load and needs the page to define window.mobile.
        evaluateJavascript("window.mobile.init()", null)
    }

    private fun removeLocalStorageItem(key: String) {
        evaluateJavascript("localStorage.removeItem('$key');", null)
    }

    private fun returnCachedResponse(webCallback: WebViewJsInterface.WebCallback<*>) {
        // A non-String payload gets no reply at all. A name that matches no CachedEndpoint, e.g.
        // "X", is answered with window.mobile.onCachedResponse('X', null).
        val key = webCallback.data as? String ?: return
        val endpoint = CachedEndpoint.values().firstOrNull { it.name == key }
        val asResponse = endpoint?.let { webResponseCache.getCachedResponse(it) }
        // evaluateJavascript has to run on the UI thread, while this method is reached from the
        // JavaScript interface thread.
        post {
            evaluateJavascript("window.mobile.onCachedResponse('$key', ${asResponse ?: "null"});", null);
        }
    }

    private fun setWebViewClient(
        mobData: String?,
        onNativeShoppingCart: Boolean,
        isLoadFromNativeShoppingCart: Boolean
    ) {
        // onPageStarted fires on every navigation, so localStorage is rewritten for each page with
        // the arguments given to init().
        val client = TsWebViewClient(
            stage = stage,
            onPageStarted = { setupLocalStorage(mobData, onNativeShoppingCart, isLoadFromNativeShoppingCart) },
            onPageFinished = { postSetup() }
        )
        webViewClient = client
    }

    fun setLocalStorageItem(key: String, item: Any) {
        // quoted as a JS string literal so the value cannot break out of the script
        val value = JSONObject.quote(item.toString())
        // Only the key is logged, so token values stay out of the log.
        AppLogger.log("localStorage.setItem('$key')")
        evaluateJavascript("localStorage.setItem('$key', $value);", null)
    }

    fun setupLocalStorage(
        mobData: String? = null,
        onNativeShoppingCart: Boolean = false,
        fromNativeShoppingCart: Boolean = false
    ) {
        val token = sharedPref.getUserTokens()

        val mobDistDatetime = sharedPref.getMobDistDatetime()
        // A value of 0 means no timestamp is stored, so any previous item is removed instead of
        // writing 0.
        if (mobDistDatetime == 0L) {
            removeLocalStorageItem("mobDistDatetime")
        } else {
            setLocalStorageItem("mobDistDatetime", DateFormatter.formatTimestamp(mobDistDatetime))
        }

        // A missing token writes nothing, so a value left in localStorage by an earlier load
        // stays.
        token?.accessToken?.let {
            setLocalStorageItem("mobAccessToken", it)
        }
        token?.refreshToken?.let {
            setLocalStorageItem("mobRefreshToken", it)
        }

        setLocalStorageItem("mobSupportId", sharedPref.getSupportId())
        setLocalStorageItem("mobChannel", "mob_andr")
        setLocalStorageItem("mobAcquirePritaLia", GsonProvider.gson.toJson(deviceInfoProvider.getDeviceInfo())!!)
        setLocalStorageItem("mobAutomaticPritaLia", sharedPref.getAutomaticPritaLia())

        // Removing the item when null keeps the previous page's mobData from lingering.
        if (mobData != null) {
            setLocalStorageItem("mobData", mobData)
        } else {
            removeLocalStorageItem("mobData")
        }

        // Booleans pass through toString, so the page reads the strings "true" or "false".
        setLocalStorageItem("mobNativeShoppingCart", onNativeShoppingCart)
        setLocalStorageItem("mobLoadShoppingCartData", fromNativeShoppingCart)
        setLocalStorageItem("mobNewOfferScreen", sharedPref.getNewOfferScreen())

        setLocalStorageItem("mobClientId", FlavorConfig.appKey)
    }

    companion object {
        const val HANDLER = "AndroidJsHandler"
    }
}
