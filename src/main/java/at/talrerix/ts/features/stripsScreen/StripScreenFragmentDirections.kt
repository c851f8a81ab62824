package at.talrerix.ts.features.stripsScreen

import H1.u_2
import at.talrerix.ticketing.GlobalActions

class StripScreenFragmentDirections {
    companion object {
        /**
         * The default of true matches the value fromBundle uses when the key is absent.
         */
        fun toDirections(id: String, hideBottomNavigation: Boolean = true): u_2 {
            return GlobalActions.toStripScreen(id, hideBottomNavigation)
        }
    }
}
