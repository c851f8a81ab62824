/*
 * Holds the navigation arguments of the HimInfo detail sheet and rebuilds them from a Bundle.
 */
package at.talrerix.ts.features.himDetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class HimDetailBottomSheetArgs(
  val himDetail: String?,
  val hideBottomNavigation: Boolean = true
) : NavArgs {
  /**
   * With a null detail and the default flag, this returns HimDetailBottomSheetArgs(himDetail=null,
   * HideBottomNavigation=true).
   */
  override fun toString(): String {
    var result = "HimDetailBottomSheetArgs("
    result += "himDetail=" + himDetail
    result += ", "
    result += "HideBottomNavigation=" + hideBottomNavigation
    result += ")"
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): HimDetailBottomSheetArgs {
      bundle.classLoader = HimDetailBottomSheetArgs::class.java.classLoader
      var _hideBottomNavigation : Boolean = true
      // The flag comes from the key "HideBottomNavigation" and defaults to true when that key is
      // absent.
      if (bundle.containsKey("HideBottomNavigation")) {
        _hideBottomNavigation = bundle.getBoolean("HideBottomNavigation")
      }
      // A present key with a null value yields null, while a missing key throws
      // IllegalArgumentException.
      val _himDetail : String?
      if (bundle.containsKey("himDetail")) {
        _himDetail = bundle.getString("himDetail")
      } else {
        throw IllegalArgumentException("Required argument \"himDetail\" is missing and does not have an android:defaultValue")
      }
      return HimDetailBottomSheetArgs(_himDetail, _hideBottomNavigation)
    }
  }
}
