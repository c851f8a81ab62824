/*
 * Passes WebView page start and finish events to the given callbacks. It answers HTTP auth
 * challenges with credentials from the session stage and stubs out favicon requests. Both
 * callbacks default to doing nothing.
 */
package at.talrerix.ts.views.custom.web

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLogger
import session.SessionStage

class TsWebViewClient(
    private val stage: SessionStage,
    private val onPageStarted: () -> Unit = {},
    private val onPageFinished: () -> Unit = {}
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AppLogger.log("onPageFinished $url")
        onPageFinished.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The callback runs before super, so localStorage is filled as early as possible in the
        // load.
        onPageStarted.invoke()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?
    ) {
        // A null handler means the challenge is left unanswered.
        handler?.proceed(stage.getHttpAuthUsername(), stage.getHttpAuthPassword())
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // favicon requests get an empty image instead of going to the network
        if (request?.url?.lastPathSegment?.contains("favicon") == true) {
            return WebResourceResponse("image/png", null, null)
        }

        // Returning super's result, normally null, lets the WebView fetch the resource itself.
        return super.shouldInterceptRequest(view, request)
    }
}
