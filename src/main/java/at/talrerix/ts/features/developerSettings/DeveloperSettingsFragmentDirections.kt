/*
 * Builds the navigation actions from the developer settings screen to the feature toggles screen.
 * One action carries no arguments. The other uses a different action id and puts
 * HideBottomNavigation into its Bundle, defaulting to true.
 */
package at.talrerix.ts.features.developerSettings

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import at.talrerix.ticketing.R

class DeveloperSettingsFragmentDirections private constructor() {
  private data class ActionDeveloperSettingsFragmentToFeatureTogglesFragment(
    val HideBottomNavigation: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.action_developerSettingsFragment_to_featureTogglesFragment

    /**
     * A fresh Bundle is built on each read of arguments.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    fun actionToFeatureToggles(): NavDirections =
      ActionOnlyNavDirections(R.id.actionToFeatureToggles)

    fun actionToFeatureTogglesWith(HideBottomNavigation: Boolean = true): NavDirections =
      ActionDeveloperSettingsFragmentToFeatureTogglesFragment(HideBottomNavigation)
  }
}
