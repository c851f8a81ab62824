/*
 * Builds the navigation actions that lead from account activation to the birthdate screen or to
 * adding a payment method. Each action pairs a fixed action id from ResourceIds with an argument
 * Bundle. The Bundle keys written here are the keys that SjAddPaymentMethodFragmentArgs.fromBundle
 * reads, so renaming a key on one side breaks the other.
 */
package at.talrerix.ts.features.smartJourney.subscription

import androidx.navigation.NavDirections

import android.os.Bundle
import at.talrerix.ticketing.ResourceIds

/**
 * The private constructor allows no instances; actions come only from the Actions companion. The
 * action classes are private, so callers see only NavDirections.
 */
class SjAccountActivationDirections private constructor() {

    companion object Actions {
        fun actionToSjBirthdate(hideBottomNavigation: Boolean = true): NavDirections = ToBirthdateAction(hideBottomNavigation)

        /**
         * action must be non-null, while birthdate may be null and is passed on as it is.
         */
        fun actionToSjAddPaymentMethod(
            action: String,
            hideBottomNavigation: Boolean = true,
            birthdate: String? = null
        ): NavDirections = ToAddPaymentMethodAction(action, hideBottomNavigation, birthdate)
    }

    private data class ToBirthdateAction(private val hideBottomNavigation: Boolean = true) :
        NavDirections {
        override val actionId: Int = ResourceIds.actionSjAccountActivationToSjBirthdate


        // navigation arguments
        override val arguments: Bundle get() {
            // A new Bundle is built on every read of arguments, so editing a returned Bundle does
            // not change later reads.
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
            }
        }

        override fun toString(): String =
            "ActionSjAccountActivationFragmentToSjBirthdateFragment(HideBottomNavigation=$hideBottomNavigation)"
    }

    private data class ToAddPaymentMethodAction(
        private val action: String,
        private val hideBottomNavigation: Boolean,
        private val birthdate: String?
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionSjAccountActivationToSjAddPaymentMethod


        // navigation arguments
        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
                putString("action", action)
                // A null birthdate is still stored under its key. fromBundle then finds the key,
                // gets null back and ends with birthdate = null, the same result as if the key
                // were absent.
                putString("birthdate", birthdate)
            }
        }

        override fun toString(): String =
            "ActionSjAccountActivationFragmentToSjAddPaymentMethodFragment(action=$action, " +
                    "HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
    }
}
