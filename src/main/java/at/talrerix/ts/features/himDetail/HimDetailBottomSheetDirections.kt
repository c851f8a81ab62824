/*
 * Builds the action to the HimInfo detail sheet through the shared global action, hiding bottom
 * navigation by default.
 */
package at.talrerix.ts.features.himDetail

import androidx.navigation.NavDirections
import at.talrerix.ticketing.GlobalActions

class HimDetailBottomSheetDirections {
  companion object {
    fun actionHimDetailBottomSheet(himDetail: String?, hideBottomNavigation: Boolean = true):
        NavDirections = GlobalActions.himDetailAction(himDetail, hideBottomNavigation)
  }
}
