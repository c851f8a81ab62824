/*
 * Builds the action to the general info detail screen through the shared global action, hiding
 * bottom navigation by default.
 */
package at.talrerix.ts.features.generalInfoDetail

import androidx.navigation.NavDirections
import at.talrerix.ticketing.GlobalActions

class GeneralInfoDetailFragmentDirections {
  companion object {
    fun actionGeneralInfoDetail(generalInfo: String?, hideBottomNavigation: Boolean = true):
        NavDirections = GlobalActions.generalInfoAction(generalInfo, hideBottomNavigation)
  }
}
