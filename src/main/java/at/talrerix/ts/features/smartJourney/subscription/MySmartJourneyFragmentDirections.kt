/*
 * Builds navigation actions from the my-smart-journey screen to four destinations: edit payment
 * method, onboarding, my-abo and archive. Each companion factory wraps its flag in a private data
 * class. That class's actionId names the destination action, and its arguments getter packs the
 * flag into a fresh Bundle under the key HideBottomNavigation. Callers hand the returned
 * NavDirections to navigation, and the receiving screen reads the same key, so the key string must
 * match on both sides.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import at.talrerix.ticketing.R
import androidx.navigation.NavDirections as ActionDirections

/**
 * The constructor is private and nothing here creates an instance, so only the companion factories
 * are reachable.
 */
class MySmartJourneyFragmentDirections private constructor() {
  private data class ActionMySmartJourneyFragmentToSjEditPaymentMethodFragment(
    val HideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjEditPaymentMethodFragment

    /**
     * A new Bundle is built on every read, so no two reads return the same instance.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjOnboardingFragment(
    val HideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjOnboardingFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjMyAboFragment(
    val HideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjMyAboFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  private data class ActionMySmartJourneyFragmentToSjArchiveFragment(
    val HideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int get() = R.id.action_toSjArchiveFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.HideBottomNavigation)
      return result
    }
  }

  companion object {
    /**
     * JvmOverloads adds a no-argument overload for Java callers, which passes true and so hides
     * the bottom navigation by default.
     */
    @JvmOverloads
    fun toSjEditPaymentMethodFragment(hideBottomNavigation: Boolean = true): ActionDirections =
        ActionMySmartJourneyFragmentToSjEditPaymentMethodFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjOnboardingFragment(hideBottomNavigation: Boolean = true): ActionDirections =
        ActionMySmartJourneyFragmentToSjOnboardingFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjMyAboFragment(hideBottomNavigation: Boolean = true): ActionDirections =
        ActionMySmartJourneyFragmentToSjMyAboFragment(hideBottomNavigation)

    @JvmOverloads
    fun toSjArchiveFragment(hideBottomNavigation: Boolean = true): ActionDirections =
        ActionMySmartJourneyFragmentToSjArchiveFragment(hideBottomNavigation)
  }
}
