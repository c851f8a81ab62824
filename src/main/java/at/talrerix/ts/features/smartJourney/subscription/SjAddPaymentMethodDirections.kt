/*
 * Builds the three navigation actions that leave the add-payment-method screen: to a payment
 * webview that receives a URL, to the smart journey screen, and to a subscription success screen.
 * Each action pairs its ResourceIds action id with a Bundle that always holds the
 * HideBottomNavigation flag. Only the webview action adds a second value.
 */
package at.talrerix.ts.features.smartJourney.subscription

import androidx.navigation.NavDirections

import android.os.Bundle
import at.talrerix.ticketing.ResourceIds

/**
 * The private constructor allows no instances. Each factory returns a private action class as
 * NavDirections, and hideBottomNavigation defaults to true.
 */
class SjAddPaymentMethodDirections private constructor() {

    companion object Actions {
        /**
         * url is non-null and is written under the key "url". The factory does not check its form.
         */
        fun actionToSjPaymentWebview(
            url: String,
            hideBottomNavigation: Boolean = true
        ): NavDirections = ToPaymentWebviewAction(url, hideBottomNavigation)

        fun actionToMySmartJourney(
            hideBottomNavigation: Boolean = true
        ): NavDirections = ToMySmartJourneyAction(hideBottomNavigation)

        fun actionToSjSubscriptionSuccess(
            hideBottomNavigation: Boolean = true
        ): NavDirections = ToSubscriptionSuccessAction(hideBottomNavigation)
    }

    private data class ToPaymentWebviewAction(
        private val url: String,
        private val hideBottomNavigation: Boolean
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionSjAddPaymentMethodToSjPaymentWebview


        // navigation arguments
        override val arguments: Bundle get() {
            // The Bundle is built again on each read of arguments, so each caller gets its own
            // copy.
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
                putString("url", url)
            }
        }

        override fun toString(): String =
            "ActionSjAddPaymentMethodFragmentToSjPaymentWebviewFragment(url=$url, " +
                    "HideBottomNavigation=$hideBottomNavigation)"
    }

    /**
     * Because this is a data class, two actions with the same flag are equal and share a hash
     * code.
     */
    private data class ToMySmartJourneyAction(private val hideBottomNavigation: Boolean = true) :
        NavDirections {
        override val actionId: Int = ResourceIds.actionSjAddPaymentMethodToMySmartJourney


        // navigation arguments
        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
            }
        }

        /**
         * Replaces the data class toString so that logs show the argument under its Bundle key
         * name, HideBottomNavigation, rather than under the property name.
         */
        override fun toString(): String =
            "ActionSjAddPaymentMethodFragmentToMySmartJourneyFragment(HideBottomNavigation=$hideBottomNavigation)"
    }

    private data class ToSubscriptionSuccessAction(private val hideBottomNavigation: Boolean = true) :
        NavDirections {
        override val actionId: Int = ResourceIds.actionSjAddPaymentMethodToSjSubscriptionSuccess


        // navigation arguments
        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
            }
        }

        override fun toString(): String =
            "ActionSjAddPaymentMethodFragmentToSjSubscriptionSuccessFragment(HideBottomNavigation=$hideBottomNavigation)"
    }
}
