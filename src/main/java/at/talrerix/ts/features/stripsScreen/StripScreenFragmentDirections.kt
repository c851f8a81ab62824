/*
 * Builds the navigation action to the strip screen by delegating to a shared global action, hiding
 * the bottom navigation unless told otherwise.
 */
package at.talrerix.ts.features.stripsScreen

import androidx.navigation.NavDirections
import at.talrerix.ticketing.GlobalActions

class StripScreenFragmentDirections {
    companion object {
        fun toDirections(id: String, hideBottomNavigation: Boolean = true): NavDirections {
            return GlobalActions.multiticketOverviewAction(id, hideBottomNavigation)
        }
    }
}
