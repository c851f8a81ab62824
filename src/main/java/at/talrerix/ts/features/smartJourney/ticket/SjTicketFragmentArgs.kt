/*
 * Builds SjTicketFragment's navigation arguments from a Bundle, requiring a non-null id and
 * defaulting the brightness flag to true.
 */
package at.talrerix.ts.features.smartJourney.ticket

import android.os.Bundle
import androidx.navigation.NavArgs

data class SjTicketFragmentArgs(
    val id: String,
    val maximizeScreenBrightness: Boolean = true
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SjTicketFragmentArgs {
            bundle.setClassLoader(SjTicketFragmentArgs::class.java.classLoader)
            val __id : String
            if (bundle.containsKey("id")) {
                // A key that is present with a null value is rejected like a missing key, so id is
                // never null afterwards.
                __id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __maximizeScreenBrightness : Boolean
            if (bundle.containsKey("maximizeScreenBrightness")) {
                __maximizeScreenBrightness = bundle.getBoolean("maximizeScreenBrightness")
            } else {
                // An absent key falls back to true, which matches the constructor default.
                __maximizeScreenBrightness = true
            }
            return SjTicketFragmentArgs(__id, __maximizeScreenBrightness)
        }
    }
}
