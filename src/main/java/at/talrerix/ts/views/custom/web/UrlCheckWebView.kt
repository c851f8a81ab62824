/*
 * Reports each URL the view starts loading. Construction enables JavaScript and DOM storage, sets
 * the app user agent, and installs a client that logs every started URL and publishes it through
 * calledUrlLiveData, so an observer sees navigations and redirects as they begin.
 */
package at.talrerix.ts.views.custom.web

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.config.buildUserAgent
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger

@AndroidEntryPoint
class UrlCheckWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_UrlCheckWebView(context, attrs) {
    private val _calledUrlLiveData = MutableLiveData<String>()
    val calledUrlLiveData: LiveData<String> = _calledUrlLiveData

    /**
     * Runs during construction, so unlike TsWebView no separate init call is needed.
     */
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = buildUserAgent(context, false)
        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.log("WebView url called: $url")
                // setValue is allowed here because WebViewClient callbacks arrive on the UI
                // thread, and the url it passes may be null.
                _calledUrlLiveData.setValue(url)
            }
        }
        if (!AppConfig.isAnalyticsEnabled()) {
            setWebContentsDebuggingEnabled(true)
        }
    }
}
