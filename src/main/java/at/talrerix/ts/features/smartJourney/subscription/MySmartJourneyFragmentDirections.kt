package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import at.talrerix.ticketing.R
<<<<<<< HEAD
=======
import androidx.navigation.NavDirections as ActionDirections
>>>>>>> sj

/**
 * Only the companion factories create actions, because the constructor is private.
 */
class MySmartJourneyFragmentDirections private constructor() {
  /**
   * Each action carries only HideBottomNavigation, written under that exact key, which the
   * destination's argument parser reads by name.
   */
  private data class ActionMySmartJourneyFragmentToSjEditPaymentMethodFragment(
    val HideBottomNavigation: Boolean = true
  ) : NavDirections {
    /**
     * The id must match an action in the navigation graph.
     */
<<<<<<< HEAD
    override val actionId: Int = R.id.action_toSjEditPaymentMethodFragment
=======
    override val actionId: Int get() = R.id.action_toSjEditPaymentMethodFragment
>>>>>>> sj

    /**
     * A new Bundle is built per call, so changing it does not affect the action.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjOnboardingFragment(
    val HideBottomNavigation: Boolean = true
<<<<<<< HEAD
  ) : NavDirections {
    override val actionId: Int = R.id.action_toSjOnboardingFragment
=======
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjOnboardingFragment
>>>>>>> sj

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjMyAboFragment(
    val HideBottomNavigation: Boolean = true
<<<<<<< HEAD
  ) : NavDirections {
    override val actionId: Int = R.id.action_toSjMyAboFragment
=======
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjMyAboFragment
>>>>>>> sj

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjArchiveFragment(
    val HideBottomNavigation: Boolean = true
<<<<<<< HEAD
  ) : NavDirections {
    override val actionId: Int = R.id.action_toSjArchiveFragment
=======
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjArchiveFragment
>>>>>>> sj

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    @JvmOverloads
    fun toSjEditPaymentMethodFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionMySmartJourneyFragmentToSjEditPaymentMethodFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjOnboardingFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionMySmartJourneyFragmentToSjOnboardingFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjMyAboFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionMySmartJourneyFragmentToSjMyAboFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjArchiveFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionMySmartJourneyFragmentToSjArchiveFragment(hideBottomNavigation)
  }
}
