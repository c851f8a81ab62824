/*
 * Holds the device tickets screen's navigation arguments and rebuilds them from a Bundle. Missing
 * optional keys fall back to fixed defaults, and a missing id key throws.
 */
package at.talrerix.ts.features.deviceTickets

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeviceTicketsFragmentArgs(
    val id: String?,
    val HideBottomNavigation: Boolean,
    val maximizeScreenBrightness: Boolean,
    val isMultiTicket: Boolean,
    val index: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceTicketsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = DeviceTicketsFragmentArgs::class.java.classLoader
            val __hideBottomNavigation : Boolean
            if (bundle.containsKey("HideBottomNavigation")) {
                __hideBottomNavigation = bundle.getBoolean("HideBottomNavigation")
            } else {
                // Absent keys take defaults: both display flags become true, isMultiTicket becomes
                // false, and index becomes -1, which the fragment treats as no requested page.
                __hideBottomNavigation = true
            }
            val __maximizeScreenBrightness : Boolean
            if (bundle.containsKey("maximizeScreenBrightness")) {
                __maximizeScreenBrightness = bundle.getBoolean("maximizeScreenBrightness")
            } else {
                __maximizeScreenBrightness = true
            }
            val __multiTicket : Boolean
            if (bundle.containsKey("isMultiTicket")) {
                __multiTicket = bundle.getBoolean("isMultiTicket")
            } else {
                __multiTicket = false
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = -1
            }
            // Only the key's presence is checked; its stored value may still be null, which gives
            // a null id.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __id : String?
            __id = bundle.getString("id")
            return DeviceTicketsFragmentArgs(__id, __hideBottomNavigation, __maximizeScreenBrightness, __multiTicket, __index)
        }
    }
}
