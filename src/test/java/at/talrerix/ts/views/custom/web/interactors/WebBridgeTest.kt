/*
 * Feeds JSON to WebViewJsInterface.stateChangeEvent as the page would, and checks which messages
 * reach the callback.
 */
package at.talrerix.ts.views.custom.web.interactors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The page talks to the app through AndroidJsHandler.stateChangeEvent(json); these play the page's part. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private fun pageSends(json: String): WebViewJsInterface.WebCallback<*>? {
        var received: WebViewJsInterface.WebCallback<*>? = null
        // The callback's argument is read right after the call returns, so only a callback made
        // during stateChangeEvent is seen.
        WebViewJsInterface { received = it }.stateChangeEvent(json)
        return received
    }

    @Test
    fun `an unknown key or a payload of the wrong type is dropped`() {
        assertNull(pageSends("""{"key":"NO_SUCH_KEY","data":"x"}"""))
        assertNull(pageSends("""{"key":"SHOPPING_CART_ITEMS_CHANGED","data":{"count":2}}"""))
        // The same key with a bare number is delivered, so the earlier object payload was rejected
        // for its type, not its key.
        assertEquals(2, pageSends("""{"key":"SHOPPING_CART_ITEMS_CHANGED","data":2}""")!!.data)
    }
}
