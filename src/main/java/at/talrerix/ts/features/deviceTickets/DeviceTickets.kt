/*
 * Produces navigation directions that open the device ticket screen. Both launchers share
 * identical parameters and defaults and forward them unchanged to a GlobalActions action, passing
 * fullScreen on as hideBottomNavigation; they differ only in which action they call.
 */
package at.talrerix.ts.features.deviceTickets

import at.talrerix.ticketing.GlobalActions
import androidx.navigation.NavDirections as DestinationSpec

class DeviceTickets {
    companion object PritaLiaLauncher {
        /**
         * Returns directions only; the caller still has to navigate with them. Index defaults to
         * -1 and is passed through as given.
         */
        fun openTicket(
            id: String,
            fullScreen: Boolean = true,
            maximizeScreenBrightness: Boolean = true,
            isMultiTicket: Boolean = false,
            index: Int = -1
        ): DestinationSpec = GlobalActions.deviceTicketsAction(
            id = id,
            hideBottomNavigation = fullScreen,
            maximizeScreenBrightness = maximizeScreenBrightness,
            isMultiTicket = isMultiTicket,
            index = index
        )

        /**
         * Takes the same arguments as openTicket but builds them through
         * deviceTicketsPopBackstackAction instead.
         */
        fun openTicketVariant(
            id: String,
            fullScreen: Boolean = true,
            maximizeScreenBrightness: Boolean = true,
            isMultiTicket: Boolean = false,
            index: Int = -1
        ): DestinationSpec = GlobalActions.deviceTicketsPopBackstackAction(
            id = id,
            hideBottomNavigation = fullScreen,
            maximizeScreenBrightness = maximizeScreenBrightness,
            isMultiTicket = isMultiTicket,
            index = index
        )
    }
}
