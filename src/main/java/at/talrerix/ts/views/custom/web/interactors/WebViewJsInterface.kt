/*
 * Exposes stateChangeEvent to a WebView page as a JavaScript bridge. Each call logs the raw
 * string, parses it with a WebCallbackParser and passes any non-null result to the
 * handleWebCallback lambda given at construction.
 */
package at.talrerix.ts.views.custom.web.interactors

import logging.AppLogger

import android.webkit.JavascriptInterface

class WebViewJsInterface(
    val handleWebCallback: (WebCallback<*>) -> Unit
) {
    enum class WebCallbackKey {
        HOME,
        DOWNLOAD_TICKET,
        SHOW_TICKET,
        LEAVING_SHOPPING_CART,
        SHOPPING_CART_ITEMS_CHANGED,
        EXTERNAL_LINK,
        SHOW_BACK_BUTTON,
        UNDO,
        CANCELLATION,
        ACQUISITION_CHANGED,
        TERMINATE_SESSION,
        DOWNLOAD_PDF,
        DOWNLOAD_DC,
        DOWNLOAD_DC_V2,
        SHOW_DC,
        SHOW_DC_V2,
        CREATE_CALENDAR_ENTRY,
        LOGIN,
        CREATE_SEARCH_ENTRY,
        GET_CACHED_RESPONSE,
        SHOW_HIM_DETAILS,
        SHOW_STRIP_SCREEN,
        WEB_NAVIGATION
    }

    data class WebCallback<T>(
        val key: WebCallbackKey?,
        val data: T? // Generic data type
    )

    private val parser = WebCallbackParser()

    @JavascriptInterface
    fun stateChangeEvent(jsonString: String?) {
        AppLogger.i("Raw web callback: $jsonString")
        val r = parser.parseWebCallback(jsonString)
        r?.let { handleWebCallback(it) }

    }

}
