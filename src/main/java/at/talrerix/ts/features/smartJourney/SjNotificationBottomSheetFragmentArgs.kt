/*
 * Rebuilds the notification sheet's arguments from a Bundle, checking each key that
 * SjNotificationNavigation writes. Title key, message key and notification type are required and
 * must be non-null; a missing or null one throws IllegalArgumentException naming the key. The
 * battery-settings flag is optional. The resulting data class is what the bottom sheet fragment
 * reads through navArgs.
 */
package at.talrerix.ts.features.smartJourney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import at.talrerix.ts.features.smartJourney.model.SjNotificationType
import java.io.Serializable

data class SjNotificationBottomSheetFragmentArgs(
    val dialogTitleLabelKey: String,
    val dialogMessageLabelKey: String,
    val dialogType: SjNotificationType,
    val redirectToBatterySettings: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SjNotificationBottomSheetFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own Parcelable or
            // Serializable values, such as the notification type.
            bundle.classLoader = SjNotificationBottomSheetFragmentArgs::class.java.classLoader
            val dialogTitleLabelKey: String?
            if (bundle.containsKey("dialogTitleLabelKey")) {
                dialogTitleLabelKey = bundle.getString("dialogTitleLabelKey")
                if (dialogTitleLabelKey == null) {
                    throw IllegalArgumentException(
                        "Argument \"dialogTitleLabelKey\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"dialogTitleLabelKey\" is missing and does" +
                        " not have an android:defaultValue",
                )
            }
            val dialogMessageLabelKey: String?
            if (bundle.containsKey("dialogMessageLabelKey")) {
                dialogMessageLabelKey = bundle.getString("dialogMessageLabelKey")
                if (dialogMessageLabelKey == null) {
                    throw IllegalArgumentException(
                        "Argument \"dialogMessageLabelKey\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"dialogMessageLabelKey\" is missing and does" +
                        " not have an android:defaultValue",
                )
            }
            val dialogType: SjNotificationType?
            if (bundle.containsKey("dialogType")) {
                // An enum is always Serializable, so for an enum type this check passes and
                // bundle.get returns the stored constant; the else branch is reached only for a
                // type that is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(SjNotificationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SjNotificationType::class.java)
                ) {
                    dialogType = bundle.get("dialogType") as SjNotificationType?
                    if (dialogType == null) {
                        throw IllegalArgumentException(
                            "Argument \"dialogType\" is marked as non-null but was passed a null value.",
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        SjNotificationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"dialogType\" is missing and does not have" +
                        " an android:defaultValue",
                )
            }
            // An absent key falls back to false, matching the default in
            // createShowNotificationDialog; a bundle holding only the three required keys yields
            // redirectToBatterySettings = false.
            val redirectToBatterySettings: Boolean = if (bundle.containsKey("redirectToBatterySettings")) {
                bundle.getBoolean("redirectToBatterySettings")
            } else {
                false
            }
            return SjNotificationBottomSheetFragmentArgs(
                dialogTitleLabelKey,
                dialogMessageLabelKey,
                dialogType,
                redirectToBatterySettings,
            )
        }
    }
}
