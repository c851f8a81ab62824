/*
 * Holds the login screen's navigation arguments, each with a default, and rebuilds them from a
 * Bundle in fromBundle. LoginFragment reads them through navArgs, and HideBottomNavigation is the
 * one field it does not read.
 */
package at.talrerix.ts.features.login

import android.os.Bundle

data class LoginFragmentArgs(
    val redirectUri: String? = null,
    val webData: String? = null,
    val HideBottomNavigation: Boolean = true,
    val redirectToAccount: Boolean = false,
    val redirectToAddKlimaticket: Boolean = false,
    val updatePasswordUrl: String? = null
) : androidx.navigation.NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            return LoginFragmentArgs(
                redirectUri = when {
                    bundle.containsKey("redirectUri") -> bundle.getString("redirectUri")
                    else -> null
                },
                webData = when {
                    bundle.containsKey("webData") -> bundle.getString("webData")
                    else -> null
                },
                HideBottomNavigation = when {
                    bundle.containsKey("HideBottomNavigation") -> bundle.getBoolean("HideBottomNavigation")
                    else -> true
                },
                redirectToAccount = when {
                    bundle.containsKey("redirectToAccount") -> bundle.getBoolean("redirectToAccount")
                    else -> false
                },
                redirectToAddKlimaticket = when {
                    bundle.containsKey("redirectToAddKlimaticket") -> bundle.getBoolean("redirectToAddKlimaticket")
                    else -> false
                },
                updatePasswordUrl = when {
                    bundle.containsKey("updatePasswordUrl") -> bundle.getString("updatePasswordUrl")
                    else -> null
                }
            )
        }
    }
}
