/*
 * Builds the navigation directions for the two routes that leave the birthdate screen. Callers use
 * the companion's factory functions, which wrap their arguments in private direction objects. The
 * navigation component then reads actionId and arguments from those objects. The arguments are
 * packed into a fresh Bundle on every read, under fixed keys that the destination's argument
 * parsing must spell the same way. Equality and hashing compare every constructor value, so two
 * directions built from equal arguments are equal.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import at.talrerix.ticketing.ResourceIds

class SjBirthdateDirections private constructor() {
    /**
     * The class constructor is private, so directions are only obtained through these companion
     * functions, for example SjBirthdateDirections.toMySmartJourney().
     */
    companion object SjBirthdateDirectionFactory{
        fun toMySmartJourney(
            hideBottomNavigation: Boolean = true
        ): NavDirections = ToMySmartJourneyDirection(hideBottomNavigation)

        /**
         * action has no default and must always be given; birthdate defaults to null.
         */
        fun toAddPaymentMethod(
            action: String,
            hideBottomNavigation: Boolean = true,
            birthdate: String? = null
        ): NavDirections = ToAddPaymentMethodDirection(action, hideBottomNavigation, birthdate)
    }

    private class ToMySmartJourneyDirection(
        private val hideBottomNavigation: Boolean
    ): NavDirections {
        /**
         * Resource id of the navigation action that this direction triggers.
         */
        override val actionId = ResourceIds.action_sjBirthdate_to_mySmartJourney

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, so a caller that changes a returned Bundle
                // does not affect later reads.
                val bundle = Bundle()
                // The key is capitalised, unlike the other keys, and the receiving side must use
                // exactly this spelling.
                bundle.putBoolean("HideBottomNavigation", hideBottomNavigation)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToMySmartJourneyDirection) return false

            if (hideBottomNavigation != other.hideBottomNavigation) return false

            return true
        }

        override fun hashCode(): Int {
            return hideBottomNavigation.hashCode()
        }

        override fun toString(): String {
            return "ActionSjBirthdateFragmentToMySmartJourneyFragment(HideBottomNavigation=$hideBottomNavigation)"
        }
    }

    private class ToAddPaymentMethodDirection(
        private val action: String,
        private val hideBottomNavigation: Boolean,
        private val birthdate: String?
    ): NavDirections {
        override val actionId = ResourceIds.action_sjBirthdateFragment_to_sjAddPaymentMethodFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("HideBottomNavigation", hideBottomNavigation)
                bundle.putString("action", action)
                // With a null birthdate the key is still stored, mapped to null.
                bundle.putString("birthdate", birthdate)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToAddPaymentMethodDirection) return false

            if (action != other.action) return false
            if (hideBottomNavigation != other.hideBottomNavigation) return false
            if (birthdate != other.birthdate) return false

            return true
        }

        override fun hashCode(): Int {
            // For action "a" (hash 97), hideBottomNavigation true (hash 1231) and a null
            // birthdate: 97*31+1231 = 4238, then 4238*31+0 = 131378.
            var result = action.hashCode()
            result = 31 * result + hideBottomNavigation.hashCode()
            result = 31 * result + (birthdate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSjBirthdateFragmentToSjAddPaymentMethodFragment(action=$action, HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
        }
    }
}
