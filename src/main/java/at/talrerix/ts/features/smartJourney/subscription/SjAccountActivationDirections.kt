package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import at.talrerix.ticketing.ResourceIds

/**
 * The private constructor allows no instances; actions come only from the Actions companion. The
 * action classes are private, so callers see only H1.u_2.
 */
class SjAccountActivationDirections private constructor() {

    companion object Actions {
        fun actionToSjBirthdate(hideBottomNavigation: Boolean = true): H1.u_2 = ToBirthdateAction(hideBottomNavigation)

        /**
         * Only action is required. A null birthdate is still written to the bundle, so the key is
         * always present.
         */
        fun actionToSjAddPaymentMethod(
            action: String,
            hideBottomNavigation: Boolean = true,
            birthdate: String? = null
        ): H1.u_2 = ToAddPaymentMethodAction(action, hideBottomNavigation, birthdate)
    }

    private data class ToBirthdateAction(private val hideBottomNavigation: Boolean = true) :
        H1.u_2 {
        /**
         * actionId is declared in the class body, outside the primary constructor. The data class
         * equals therefore compares only the constructor arguments.
         */
        private val actionId: Int = ResourceIds.actionSjAccountActivationToSjBirthdate

        // navigation action id
        override fun a(): Int = actionId

        // navigation arguments
        override fun b(): Bundle {
            return Bundle().apply {
                // "HideBottomNavigation" must match the key that
                // SjAddPaymentMethodFragmentArgs.fromBundle reads, including its capitalisation.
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
    ) : H1.u_2 {
        private val actionId: Int = ResourceIds.actionSjAccountActivationToSjAddPaymentMethod

        // navigation action id
        override fun a(): Int = actionId

        // navigation arguments
        override fun b(): Bundle {
            return Bundle().apply {
                putBoolean("HideBottomNavigation", hideBottomNavigation)
                putString("action", action)
                putString("birthdate", birthdate)
            }
        }

        override fun toString(): String =
            "ActionSjAccountActivationFragmentToSjAddPaymentMethodFragment(action=$action, " +
                    "HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
    }
}
