/*
 * Holds the two navigation arguments of the general info detail screen and rebuilds them from a
 * Bundle.
 */
package at.talrerix.ts.features.generalInfoDetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class GeneralInfoDetailFragmentArgs(
  val generalInfo: String?,
  val hideBottomNavigation: Boolean = true
) : NavArgs {
  override fun toString(): String {
    var result = "GeneralInfoDetailFragmentArgs("
    result += "generalInfo=" + generalInfo
    result += ", "
    result += "HideBottomNavigation=" + hideBottomNavigation
    result += ")"
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): GeneralInfoDetailFragmentArgs {
      bundle.classLoader = GeneralInfoDetailFragmentArgs::class.java.classLoader
      var _hideBottomNavigation : Boolean = true
      // The flag is read from the key "HideBottomNavigation", not the property name, and stays
      // true when that key is absent.
      if (bundle.containsKey("HideBottomNavigation")) {
        _hideBottomNavigation = bundle.getBoolean("HideBottomNavigation")
      }
      // The key must exist but its value may be null, and a missing key throws
      // IllegalArgumentException.
      val _generalInfo : String?
      if (bundle.containsKey("generalInfo")) {
        _generalInfo = bundle.getString("generalInfo")
      } else {
        throw IllegalArgumentException("Required argument \"generalInfo\" is missing and does not have an android:defaultValue")
      }
      return GeneralInfoDetailFragmentArgs(_generalInfo, _hideBottomNavigation)
    }
  }
}
