/*
 * Builds the direction from the edit-payment screen to the add-payment screen. It follows the same
 * pattern as the birthdate directions: a private class reachable only through the companion
 * factory, a fresh Bundle on every read of arguments, and equality over all three values.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import at.talrerix.ticketing.ResourceIds

class SjEditPaymentDirections private constructor() {
    /**
     * This is the only factory here, because the edit screen has a single outgoing route in this
     * class.
     */
    companion object SjEditPaymentDirectionFactory {
        fun toAddPaymentMethod(
            action: String,
            hideBottomNavigation: Boolean = true,
            birthdate: String? = null
        ): NavDirections = EditToAddPaymentDirection(action, hideBottomNavigation, birthdate)
    }

    private class EditToAddPaymentDirection(
        private val action: String,
        private val hideBottomNavigation: Boolean,
        private val birthdate: String?
    ): NavDirections {
        /**
         * This action id differs from the birthdate route, while the argument keys are the same,
         * so the add-payment screen reads one argument layout from both screens.
         */
        override val actionId = ResourceIds.action_sjEditPaymentMethodFragment_to_sjAddPaymentMethodFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("HideBottomNavigation", hideBottomNavigation)
                bundle.putString("action", action)
                // A null birthdate is stored as a key with a null value, not left out.
                bundle.putString("birthdate", birthdate)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditToAddPaymentDirection) return false

            if (action != other.action) return false
            if (hideBottomNavigation != other.hideBottomNavigation) return false
            if (birthdate != other.birthdate) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses 31-based mixing, and a null birthdate adds 0.
            var result = action.hashCode()
            result = 31 * result + hideBottomNavigation.hashCode()
            result = 31 * result + (birthdate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSjEditPaymentMethodFragmentToSjAddPaymentMethodFragment(action=$action, HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
        }
    }
}
