/*
 * Wraps the global support-modal navigation action, passing forceRefresh, which defaults to true.
 */
package at.talrerix.ts.features.support

import at.talrerix.ticketing.GlobalActions
import androidx.navigation.NavDirections

class SupportSheetDirections {
    companion object {
        fun toSupportSheet(forceRefresh: Boolean = true): NavDirections =
            GlobalActions.supportModalAction(forceRefresh)
    }
}
