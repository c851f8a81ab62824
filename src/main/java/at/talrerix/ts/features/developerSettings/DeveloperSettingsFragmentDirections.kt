package at.talrerix.ts.features.developerSettings

import H1.a_2
import H1.u_2
import android.os.Bundle
import at.talrerix.ticketing.R

class DeveloperSettingsFragmentDirections private constructor() {
  private data class ActionDeveloperSettingsFragmentToFeatureTogglesFragment(
    val HideBottomNavigation: Boolean = true,
  ) : u_2 {
    private val actionId: Int = R.id.action_developerSettingsFragment_to_featureTogglesFragment

    override fun a(): Int = actionId

    override fun b(): Bundle {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    /**
     * Carries no arguments, so the destination falls back to its defaults; the With variant puts
     * HideBottomNavigation into the bundle.
     */
    fun actionToFeatureToggles(): u_2 =
      a_2(R.id.actionToFeatureToggles)

    fun actionToFeatureTogglesWith(HideBottomNavigation: Boolean = true): u_2 =
      ActionDeveloperSettingsFragmentToFeatureTogglesFragment(HideBottomNavigation)
  }
}
