/*
 * Builds directions to the web screen through global actions. toWebFragment uses webAction and
 * toNativeWebFragment uses webPopBackstackAction, and both pass the same four arguments unchanged.
 */
package at.talrerix.ts.features.web

import at.talrerix.ticketing.GlobalActions
import androidx.navigation.NavDirections

class WebFragmentDirections {
    companion object {
        /**
         * These defaults match the ones WebFragmentArgs.fromBundle uses for absent keys, so
         * omitted arguments read back the same on the other side.
         */
        fun toWebFragment(
            url: String,
            hideBottomNavigation: Boolean = true,
            webData: String? = null,
            fromNativeShoppingCart: Boolean = false
        ): NavDirections = GlobalActions.webAction(
            url,
            hideBottomNavigation,
            webData,
            fromNativeShoppingCart
        )

        /**
         * Same parameters and defaults as toWebFragment; only the global action differs.
         */
        fun toNativeWebFragment(
            url: String,
            hideBottomNavigation: Boolean = true,
            webData: String? = null,
            fromNativeShoppingCart: Boolean = false
        ): NavDirections = GlobalActions.webPopBackstackAction(
            url,
            hideBottomNavigation,
            webData,
            fromNativeShoppingCart
        )

        /**
         * toWebFragment with the JSON the web page receives as its webData.
         */
        fun toWebFragment(url: String, actionJson: String?): NavDirections =
            toWebFragment(url, webData = actionJson)
    }
}
