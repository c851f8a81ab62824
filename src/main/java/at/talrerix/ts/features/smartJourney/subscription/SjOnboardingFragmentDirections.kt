/*
 * Builds the one navigation action from the onboarding screen to account activation. The factory
 * wraps the HideBottomNavigation flag, true by default, in a private data class that packs it into
 * a new Bundle under that key each time arguments is read.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import at.talrerix.ticketing.R
import androidx.navigation.NavDirections as ActionDirections

class SjOnboardingFragmentDirections private constructor() {
  private data class ActionSjOnboardingFragmentToSjAccountActivationFragment(
    val HideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjAccountActivationFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    @JvmOverloads
    fun toSjAccountActivationFragment(hideBottomNavigation: Boolean = true): ActionDirections =
        ActionSjOnboardingFragmentToSjAccountActivationFragment(hideBottomNavigation)
  }
}
