/*
 * Offers two ways to build the NavDirections that open the login screen. Both take the same six
 * arguments and defaults as LoginFragmentArgs and forward them unchanged to GlobalActions.
 */
package at.talrerix.ts.features.login

import androidx.navigation.NavDirections
import at.talrerix.ticketing.GlobalActions

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class LoginFragmentDirections private constructor() {
    companion object {
        /**
         * Forwards to loginAction, passing HideBottomNavigation on as hideBottomNavigation.
         */
        fun webAction(
            redirectUri: String? = null,
            webData: String? = null,
            HideBottomNavigation: Boolean = true,
            redirectToAccount: Boolean = false,
            redirectToAddKlimaticket: Boolean = false,
            updatePasswordUrl: String? = null
        ): NavDirections =
            GlobalActions.loginAction(
                redirectUri = redirectUri,
                webData = webData,
                hideBottomNavigation = HideBottomNavigation,
                redirectToAccount = redirectToAccount,
                redirectToAddKlimaticket = redirectToAddKlimaticket,
                updatePasswordUrl = updatePasswordUrl
            )

        /**
         * Takes the same arguments as webAction but forwards them to loginPopBackstackAction
         * instead.
         */
        fun accountAction(
            redirectUri: String? = null,
            webData: String? = null,
            HideBottomNavigation: Boolean = true,
            redirectToAccount: Boolean = false,
            redirectToAddKlimaticket: Boolean = false,
            updatePasswordUrl: String? = null
        ): NavDirections =
            GlobalActions.loginPopBackstackAction(
                redirectUri = redirectUri,
                webData = webData,
                hideBottomNavigation = HideBottomNavigation,
                redirectToAccount = redirectToAccount,
                redirectToAddKlimaticket = redirectToAddKlimaticket,
                updatePasswordUrl = updatePasswordUrl
            )
    }
}
