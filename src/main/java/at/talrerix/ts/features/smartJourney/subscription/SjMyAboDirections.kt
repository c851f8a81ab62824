/*
 * Builds the direction from the subscription overview screen to the add-payment screen, with the
 * same three arguments and keys as the other routes into that screen. The factory wraps the values
 * in a private direction whose arguments Bundle is rebuilt on every read.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import at.talrerix.ticketing.ResourceIds

class SjMyAboDirections {

    companion object SjMyAboDirectionFactory {
        /**
         * hideBottomNavigation defaults to true and birthdate to null, as in the other factories.
         */
        fun toAddPaymentMethod(
            action: String,
            hideBottomNavigation: Boolean = true,
            birthdate: String? = null
        ): NavDirections = MyAboToAddPaymentDirection(action, hideBottomNavigation, birthdate)
    }

    private class MyAboToAddPaymentDirection(
        private val action: String,
        private val hideBottomNavigation: Boolean,
        private val birthdate: String?
    ): NavDirections {
        /**
         * The action id comes from ResourceIds under a short name that does not follow the longer
         * naming of the other actions.
         */
        override val actionId = ResourceIds.myAboToAddPayment

        override val arguments: Bundle
            get() {
                // A fresh Bundle per read keeps every navigation call independent of earlier ones.
                val bundle = Bundle()
                bundle.putBoolean("HideBottomNavigation", hideBottomNavigation)
                bundle.putString("action", action)
                bundle.putString("birthdate", birthdate)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyAboToAddPaymentDirection) return false

            if (action != other.action) return false
            if (hideBottomNavigation != other.hideBottomNavigation) return false
            if (birthdate != other.birthdate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + hideBottomNavigation.hashCode()
            // The null check keeps hashing from throwing when there is no birthdate.
            result = 31 * result + (birthdate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSjMyAboFragmentToSjAddPaymentMethodFragment(action=$action, HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
        }
    }
}
