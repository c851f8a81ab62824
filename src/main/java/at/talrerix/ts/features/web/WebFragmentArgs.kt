/*
 * Holds the web screen's navigation arguments and rebuilds them from a Bundle. fromBundle requires
 * url and fills absent optional keys with defaults: true for HideBottomNavigation, null for
 * webData and false for fromNativeShoppingCart.
 */
package at.talrerix.ts.features.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String,
    val HideBottomNavigation: Boolean,
    val webData: String?,
    val fromNativeShoppingCart: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // Setting the class loader lets bundle values unparcel with this app's loader.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            // An absent key gives true here, not the false that getBoolean would return on its
            // own.
            val hideBottomNavigation =
                if (bundle.containsKey("HideBottomNavigation")) bundle.getBoolean("HideBottomNavigation") else true
            // Checking containsKey first separates a missing url from a url stored as null; each
            // case throws IllegalArgumentException with its own message.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url") ?: throw IllegalArgumentException(
                "Argument \"url\" is marked as non-null but was passed a null value."
            )
            val webData = if (bundle.containsKey("webData")) bundle.getString("webData") else null
            val fromNativeShoppingCart =
                if (bundle.containsKey("fromNativeShoppingCart")) bundle.getBoolean("fromNativeShoppingCart") else false
            return WebFragmentArgs(
                url = url,
                HideBottomNavigation = hideBottomNavigation,
                webData = webData,
                fromNativeShoppingCart = fromNativeShoppingCart
            )
        }
    }
}
