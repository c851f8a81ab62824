/*
 * Reads the payment web view screen's navigation arguments from a Bundle. The url argument is
 * required and must be non-null, while HideBottomNavigation falls back to true when absent.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

data class SjPaymentWebviewFragmentArgs(
  val url: String,
  val HideBottomNavigation: Boolean = true
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SjPaymentWebviewFragmentArgs {
      // Setting the class loader lets the bundle unparcel values using this app's classes.
      bundle.classLoader = SjPaymentWebviewFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds a null value is rejected just like a missing key.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __HideBottomNavigation : Boolean
      if (bundle.containsKey("HideBottomNavigation")) {
        __HideBottomNavigation = bundle.getBoolean("HideBottomNavigation")
      } else {
        __HideBottomNavigation = true
      }
      return SjPaymentWebviewFragmentArgs(__url, __HideBottomNavigation)
    }
  }
}
