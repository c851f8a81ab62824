package at.talrerix.ts.features.web

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * The shop page's side of the app's WebView. Robolectric's WebView loads no page and keeps only the last script the
 * app evaluates; this shadow (a test opts in with `@Config(shadows = [ShopPage::class])`) keeps every one.
 */
@Implements(WebView::class)
class ShopPage : ShadowWebView() {
    private val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        scripts += script.orEmpty()
        super.evaluateJavascript(script, callback)
    }

    companion object {
        private val setItem = Regex("""localStorage\.setItem\('(\w+)', "(.*)"\);""")

        /** The page starts loading, as the browser tells the app's WebViewClient: the local-storage items the app sets for it. */
        fun start(webView: WebView): Map<String, String> {
            val page = Shadow.extract<ShopPage>(webView)
            page.scripts.clear()
            webView.webViewClient.onPageStarted(webView, page.lastLoadedUrl, null)
            return page.scripts.mapNotNull { setItem.matchEntire(it) }.associate { it.groupValues[1] to it.groupValues[2] }
        }
    }
}
