/*
 * Builds the NavDirections that lead from the SmartJourney screen to the notification sheet or to
 * a ticket. The companion factory methods fill in defaults and wrap their parameters in private
 * direction classes, each pairing a navigation action id with a Bundle. The notification bundle
 * uses the same keys that SjNotificationBottomSheetFragmentArgs.fromBundle reads back, so a key
 * renamed on one side must be renamed on the other.
 */
package at.talrerix.ts.features.smartJourney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import at.talrerix.ticketing.R
import at.talrerix.ts.features.smartJourney.model.SjNotificationType
import java.io.Serializable

class SjNotificationNavigation {
    companion object ActionFactory {
        /**
         * Callers that leave out redirectToBatterySettings get false, so the sheet shows no
         * battery settings button.
         */
        fun createShowNotificationDialog(
            dialogTitleLabelKey: String,
            dialogMessageLabelKey: String,
            dialogType: SjNotificationType,
            redirectToBatterySettings: Boolean = false,
        ): NavDirections =
            ActionSjFragmentToSjNotificationFragment(
                dialogTitleLabelKey,
                dialogMessageLabelKey,
                dialogType,
                redirectToBatterySettings,
            )

        /**
         * Screen brightness is maximized unless the caller passes false.
         */
        fun createShowTicket(
            id: String,
            maximizeScreenBrightness: Boolean = true,
        ): NavDirections = ActionSjFragmentToSjTicketFragment(id, maximizeScreenBrightness)

        /**
         * The idle dialog goes to the same notification sheet as the warnings, but never offers the
         * battery saver settings.
         */
        fun createShowTrackingIdle(
            title: String,
            message: String,
            type: SjNotificationType,
        ): NavDirections = ActionSjFragmentToSjNotificationFragment(title, message, type, false)
    }

    private data class ActionSjFragmentToSjNotificationFragment(
        val dialogTitleLabelKey: String,
        val dialogMessageLabelKey: String,
        val dialogType: SjNotificationType,
        val redirectToBatterySettings: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.showNotificationDialog

        /**
         * A getter rather than a stored value, so each access builds a fresh Bundle from the
         * current properties.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putString("dialogTitleLabelKey", this@ActionSjFragmentToSjNotificationFragment.dialogTitleLabelKey)
                    putString(
                        "dialogMessageLabelKey",
                        this@ActionSjFragmentToSjNotificationFragment.dialogMessageLabelKey,
                    )
                    // Parcelable is tried before Serializable, so a type implementing both is
                    // stored as a Parcelable; fromBundle reads either form back through
                    // bundle.get.
                    if (Parcelable::class.java.isAssignableFrom(SjNotificationType::class.java)) {
                        putParcelable("dialogType", this@ActionSjFragmentToSjNotificationFragment.dialogType as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SjNotificationType::class.java)) {
                        putSerializable(
                            "dialogType",
                            this@ActionSjFragmentToSjNotificationFragment.dialogType as Serializable,
                        )
                    } else {
                        // Thrown when the arguments are read, not when the direction object is
                        // created.
                        throw UnsupportedOperationException(
                            SjNotificationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    putBoolean(
                        "redirectToBatterySettings",
                        this@ActionSjFragmentToSjNotificationFragment.redirectToBatterySettings,
                    )
                }
    }

    private data class ActionSjFragmentToSjTicketFragment(
        val id: String,
        val maximizeScreenBrightness: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.showTicket

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    // The keys id and maximizeScreenBrightness are the names under which the
                    // ticket destination receives its values.
                    putString("id", this@ActionSjFragmentToSjTicketFragment.id)
                    putBoolean(
                        "maximizeScreenBrightness",
                        this@ActionSjFragmentToSjTicketFragment.maximizeScreenBrightness,
                    )
                }
    }
}
