package at.talrerix.ts.features.support

import at.talrerix.ticketing.GlobalActions
import navigation.ActionDirections

class SupportSheetDirections {
    companion object {
        /**
         * forceRefresh defaults to true when callers pass nothing.
         */
        fun toSupportSheet(forceRefresh: Boolean = true): ActionDirections =
            GlobalActions.supportSheet(forceRefresh)
    }
}
