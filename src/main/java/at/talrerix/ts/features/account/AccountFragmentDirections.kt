/*
 * Builds the navigation directions for leaving the account screen. Each companion factory returns
 * a NavDirections that pairs a generated action id with the arguments the destination reads. Five
 * factories wrap a private class that holds the HideBottomNavigation flag, and the web one also
 * holds a url. The other two return ActionOnlyNavDirections, which carry no arguments. Equality
 * and hashing compare only the carried values, so two directions of the same class with equal
 * values count as equal.
 */
package at.talrerix.ts.features.account

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import at.talrerix.ticketing.R

class AccountFragmentDirections {
  companion object {
    /**
     * The flag defaults to true, so a caller that passes nothing asks the destination to hide the
     * bottom navigation.
     */
    fun actionToDeveloperSettingsFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionAccountFragmentToDeveloperSettingsFragment(hideBottomNavigation)

    fun actionToLanguageFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionAccountFragmentToLanguageFragment(hideBottomNavigation)

    fun actionToNoArgsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_noArgsFragment)

    fun actionToAddKlimaticketFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionAccountFragmentToAddKlimaticketFragment(hideBottomNavigation)

    fun actionToTicketSettingsFragment(hideBottomNavigation: Boolean = true): NavDirections =
        ActionAccountFragmentToTicketSettingsFragment(hideBottomNavigation)

    /**
     * The url is required and has no default, while the flag still defaults to true here even
     * though the class constructor gives it no default.
     */
    fun actionToWebSettingsFragment(url: String, hideBottomNavigation: Boolean = true):
        NavDirections = ActionAccountFragmentToWebSettingsFragment(url, hideBottomNavigation)

    /**
     * Opens the SmartJourney subscription screen (MySmartjourneyFragment) from the account screen.
     * Like actionToNoArgsFragment, it carries only the action id.
     */
    fun actions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_smartJourney)
  }

  /**
   * Holds the single flag for the developer settings action; the three classes below follow the
   * same pattern with a different action id.
   */
  private class ActionAccountFragmentToDeveloperSettingsFragment(
    private val hideBottomNavigation: Boolean = true
  ) : NavDirections {
    /**
     * A new Bundle is built on every read, so changing one returned Bundle has no effect on later
     * reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The key is case-sensitive, so the destination must read exactly "HideBottomNavigation" or
      // it will not find the value.
      result.putBoolean("HideBottomNavigation", this.hideBottomNavigation)
      return result
    }

    /**
     * The id is fixed for each class, so equals leaves it out: the type check already implies the
     * same action.
     */
    override val actionId: Int = R.id.action_accountFragment_to_developerSettingsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          ActionAccountFragmentToDeveloperSettingsFragment) return false
      // The flag is the only state, so two instances with the same flag are equal whichever way
      // they were created.
      if (hideBottomNavigation != other.hideBottomNavigation) return false
      return true
    }

    override fun hashCode(): Int {
      // Equal flags give equal hashes, which keeps this consistent with equals.
      var result = hideBottomNavigation.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionAccountFragmentToDeveloperSettingsFragment(HideBottomNavigation=${hideBottomNavigation})"
  }

  private class ActionAccountFragmentToLanguageFragment(
    private val hideBottomNavigation: Boolean = true
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.hideBottomNavigation)
      return result
    }

    override val actionId: Int = R.id.action_accountFragment_to_languageFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionAccountFragmentToLanguageFragment) return false
      if (hideBottomNavigation != other.hideBottomNavigation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hideBottomNavigation.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionAccountFragmentToLanguageFragment(HideBottomNavigation=${hideBottomNavigation})"
  }

  private class ActionAccountFragmentToAddKlimaticketFragment(
    private val hideBottomNavigation: Boolean = true
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.hideBottomNavigation)
      return result
    }

    override val actionId: Int = R.id.action_accountFragment_to_addKlimaticketFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionAccountFragmentToAddKlimaticketFragment) return false
      if (hideBottomNavigation != other.hideBottomNavigation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hideBottomNavigation.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionAccountFragmentToAddKlimaticketFragment(HideBottomNavigation=${hideBottomNavigation})"
  }

  private class ActionAccountFragmentToTicketSettingsFragment(
    private val hideBottomNavigation: Boolean = true
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("HideBottomNavigation", this.hideBottomNavigation)
      return result
    }

    override val actionId: Int = R.id.action_accountFragment_to_ticketSettingsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionAccountFragmentToTicketSettingsFragment) return false
      if (hideBottomNavigation != other.hideBottomNavigation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hideBottomNavigation.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionAccountFragmentToTicketSettingsFragment(HideBottomNavigation=${hideBottomNavigation})"
  }

  /**
   * This is the only class here with two arguments, and both go into the Bundle.
   */
  private class ActionAccountFragmentToWebSettingsFragment(
    private val url: String,
    private val hideBottomNavigation: Boolean
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      // The url is stored exactly as given, with no checking or encoding.
      result.putString("url", this.url)
      result.putBoolean("HideBottomNavigation", this.hideBottomNavigation)
      return result
    }

    override val actionId: Int = R.id.action_accountFragment_to_webSettingsFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionAccountFragmentToWebSettingsFragment) return false
      // Both fields must match for equality, and the url is compared first.
      if (url != other.url) return false
      if (hideBottomNavigation != other.hideBottomNavigation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = url.hashCode()
      // This is the usual 31-multiplier combine: for url "a" (hash 97) and true (hash 1231), the
      // result is 31*97+1231 = 4238.
      result = 31 * result + hideBottomNavigation.hashCode()
      return result
    }

    /**
     * The full url appears in the string, so logging this object also logs the address it points
     * to.
     */
    override fun toString(): String =
        "ActionAccountFragmentToWebSettingsFragment(url=${url}, HideBottomNavigation=${hideBottomNavigation})"
  }
}
