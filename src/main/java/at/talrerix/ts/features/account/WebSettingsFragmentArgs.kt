/*
 * Holds the url and HideBottomNavigation arguments for a web settings screen and rebuilds them
 * from a Bundle. The url key must be present and non-null, or an IllegalArgumentException is
 * thrown.
 */
package at.talrerix.ts.features.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebSettingsFragmentArgs(
  val url: String,
  val HideBottomNavigation: Boolean = true,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebSettingsFragmentArgs {
      bundle.classLoader = WebSettingsFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __HideBottomNavigation : Boolean
      // A missing key falls back to true, which matches the constructor default, whereas
      // getBoolean on a missing key would give false.
      if (bundle.containsKey("HideBottomNavigation")) {
        __HideBottomNavigation = bundle.getBoolean("HideBottomNavigation")
      } else {
        __HideBottomNavigation = true
      }
      return WebSettingsFragmentArgs(__url, __HideBottomNavigation)
    }
  }
}
