/*
 * Carries the strip screen's navigation arguments: a required strip id and whether to hide the
 * bottom navigation. fromBundle reads them back from a Bundle, and the class compares them by
 * value.
 */
package at.talrerix.ts.features.stripsScreen

import androidx.navigation.NavArgs
import android.os.Bundle

class StripScreenFragmentArgs(
    private val stripId: String,
    private val hideBottomNavigation: Boolean
) : NavArgs {

    val id: String
        get() = stripId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StripScreenFragmentArgs) return false

        if (stripId != other.stripId) return false
        if (hideBottomNavigation != other.hideBottomNavigation) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are combined with the 31 multiplier, so args that are equal under equals
        // also hash alike.
        var result = stripId.hashCode()
        result = 31 * result + hideBottomNavigation.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiticketStripScreenFragmentArgs(" +
                "id=$stripId, " +
                "HideBottomNavigation=$hideBottomNavigation)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StripScreenFragmentArgs {
            bundle.classLoader = StripScreenFragmentArgs::class.java.classLoader
            // A missing key defaults to true, the same default that
            // StripScreenFragmentDirections.toDirections uses.
            val hideBottomNavigation = if (bundle.containsKey("HideBottomNavigation")) {
                bundle.getBoolean("HideBottomNavigation")
            } else {
                true
            }
            val id: String
            // The id must be present and non-null; a missing key or a null value throws
            // IllegalArgumentException instead of building args.
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
                    ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return StripScreenFragmentArgs(id, hideBottomNavigation)
        }
    }
}
