package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import at.talrerix.ticketing.R
<<<<<<< HEAD
=======
import androidx.navigation.NavDirections as ActionDirections
>>>>>>> sj

/**
 * Its single action leads to account activation and passes HideBottomNavigation as true unless a
 * caller passes false.
 */
class SjOnboardingFragmentDirections private constructor() {
  private data class ActionSjOnboardingFragmentToSjAccountActivationFragment(
    val HideBottomNavigation: Boolean = true
<<<<<<< HEAD
  ) : NavDirections {
    override val actionId: Int = R.id.action_toSjAccountActivationFragment
=======
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjAccountActivationFragment
>>>>>>> sj

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    @JvmOverloads
    fun toSjAccountActivationFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionSjOnboardingFragmentToSjAccountActivationFragment(hideBottomNavigation)
  }
}
