/*
 * Rebuilds the add-payment-method screen's arguments from a Bundle, such as the one written by
 * SjAccountActivationDirections, with matching defaults: HideBottomNavigation falls back to true,
 * action is required, and birthdate may be null.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle

data class SjAddPaymentMethodFragmentArgs(
    val action: String,
    val hideBottomNavigation: Boolean,
    val birthdate: String?
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SjAddPaymentMethodFragmentArgs {
            // The class loader is set before the first read so that the Bundle unparcels its
            // contents with this app's classes.
            bundle.classLoader = SjAddPaymentMethodFragmentArgs::class.java.classLoader
            val hideBottomNavigation = if (bundle.containsKey("HideBottomNavigation")) {
                bundle.getBoolean("HideBottomNavigation")
            } else {
                true
            }
            val action = if (bundle.containsKey("action")) {
                // A key that is present but holds null throws IllegalArgumentException, and so
                // does a missing key in the next branch, so action is never null after this point.
                bundle.getString("action") ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val birthdate = if (bundle.containsKey("birthdate")) {
                bundle.getString("birthdate")
            } else {
                null
            }
            return SjAddPaymentMethodFragmentArgs(
                action = action,
                hideBottomNavigation = hideBottomNavigation,
                birthdate = birthdate
            )
        }
    }

    override fun toString(): String =
        "SjAddPaymentMethodFragmentArgs(action=$action, HideBottomNavigation=$hideBottomNavigation, birthdate=$birthdate)"
}
