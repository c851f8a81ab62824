package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow

interface JourneyTracking {
    fun sdkState(): Flow<SdkState>

    /**
     * A set of warnings related to tracking.
     *
     * The warnings shall be presented to users, e.g. but not limited to:
     * - bluetooth disabled
     * - maximum battery savings mode enabled
     */
    fun warning(): Flow<Set<Warning>>

    /**
     * A list of active warnings related to tracking.
     *
     * The warnings shall be presented to users, e.g. but not limited to:
     * - bluetooth disabled
     * - maximum battery savings mode enabled
     */
    val warnings: List<Warning>

    /**
     * Warning related to tracking.
     */
    sealed class Warning {
        /**
         * Indicates that bluetooth is disabled.
         */
        data object BluetoothDisabled : Warning()

        /**
         * Indicates that some of required permissions for bluetooth are missing.
         * Equality only considers the missing permissions.
         */
        class BluetoothMissingPermissions(val permissions: Set<String>, val recoverAction: () -> Unit) : Warning() {
            /**
             * Equality ignores recoverAction, so two warnings with the same permissions but
             * different callbacks are equal. A Set<Warning> keeps only one of them, and which
             * callback survives depends on the collection.
             */
            override fun equals(other: Any?): Boolean =
                (other as? BluetoothMissingPermissions)?.let { permissions == it.permissions } ?: false

            /**
             * Hashes only the permissions, matching equals, so equal warnings land in the same
             * hash bucket.
             */
            override fun hashCode(): Int = permissions.hashCode()
        }

        /**
         * Warning that is activated by power saving mode.
         */
        data object PowerSavingEnabled : Warning()

        /**
         * Warning raised when the last known location is outdated
         */
        data object LocationOutdated : Warning()

        /**
         * Warning raised when the client is outdated
         */
        data object OldClient : Warning()

        /**
         * Warning raised when the user is out of the configured SDK community
         */
        data object OutOfCommunity : Warning()

    }

    /**
     * Journey tracker state.
     */
    interface State {
        val value: Int

        val name: String

        /**
         * The values are not consecutive (1, 2, 3, 5, 7, 11, ...), so compare against these
         * constants by name rather than using them as indices, ranges or ordinal arithmetic. All
         * nine values are distinct.
         */
        companion object {
            const val SYNC = 1
            const val NOT_READY = 2
            const val READY = 3
            const val CHECKING_IN = 5
            const val TRACKING = 7
            const val TRACKING_IDLE = 11
            const val CHECKING_OUT = 13
            const val CLOSING = 17
            const val CLOSED = 19
        }
    }

    /**
     * Reason of invalid tracker state.
     */
    enum class NotReadyReason(val isTransient: Boolean) {
        /**
         * Only SERVER_FAILURE and CONNECTIVITY are transient, so transientNotReadyReasons holds
         * exactly these two. Adding an entry with true puts it in that set automatically.
         */
        SERVER_FAILURE(true),
        CONNECTIVITY(true),
        LOADING_STATIONS(false),
        NO_NEARBY_STATION(false),
        LOCATION_SERVICE_NOT_AVAILABLE(false),
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION(false),
        UNABLE_TO_DISPLAY_TICKET(false),
        EXPIRED_CLIENT(false),
        LOCATION_SERVICES_WRONG_ACCURACY(false),
        AIRPLANE_MODE_ENABLED(false),
        TRACKING_ELSEWHERE(false),
        STATION_LOOKUP_DISABLED(false)
        ;

        companion object {
            @JvmStatic
            val transientNotReadyReasons: EnumSet<NotReadyReason>
                get() = NotReadyReason.values()
                    .filterTo(EnumSet.noneOf(NotReadyReason::class.java), NotReadyReason::isTransient)
        }
    }

    /**
     * What the user tracking state listener interface contains.
     */
    interface Listener {
        /**
         * The listener is notified that the SDK is in the preparing state.
         */
        fun onSync()

        /**
         * The listener is notified that the SDK is not ready.
         * @param reasons the reasons why the SDK is not ready
         */
        fun onNotReady(reasons: EnumSet<NotReadyReason>)

        /**
         * The listener is notified that the SDK is ready to be used (i.e. check-in/check-out).
         * @param nearbyStations the list of current nearby track-related stations
         */
        fun onReady(nearbyStations: List<Station>)

        /**
         * The listener is notified that the user is currently checking in.
         */
        fun onCheckingIn()

        /**
         * The listener is notified that the user has been tracked.
         * @param tracker the current tracker
         */
        fun onTracking(tracker: Tracker)

        /**
         * The listener is notified that tracking has been temporarily stopped.
         * @param tracker the current tracker
         * @param reasons the reasons tracking has stopped
         */
        fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<TrackingIdleReason>)

        /**
         * The listener is notified that the user is currently checking-out.
         * @param reasons a set of reasons why the check-out was triggered
         * (see [CheckingOutReason] for the details)
         */
        fun onCheckingOut(reasons: EnumSet<CheckingOutReason>)

        /**
         * The listener is notified that the user is currently closing the ticket.
         */
        fun onClosing()

        /**
         * The listener is notified that the user has been closed.
         * @param trackerId the tracker id
         * @param closingSource the source of the closing
         */
        fun onClosed(trackerId: TrackerId, closingSource: ClosingSource)

        /**
         * The listener is notified that list of active warnings has been updated.
         * @param warnings a list of active warnings
         */
        fun onWarningsChanged(warnings: List<Warning>)
    }

    /**
     * Checks out of the current journey.
     */
    fun checkOut(fromWarning: Boolean)

    /**
     * Set a listener on tracker state changes.
     */
    fun setStateListener(listener: Listener?)

    /**
     * Set notification that will be shown on the associated service.
     *
     * @param notification the notification to show on the associated service
     */
    fun setServiceNotification(notification: Notification)

    /**
     * Updates the notification shown on the associated service.
     *
     * @param notification the notification to show on the associated service
     */
    fun updateServiceNotification(notification: Notification)

    /**
     * Sets the check out warning listener.
     */
    fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener)

    fun hasActiveTracker(): Boolean

    /**
     * The result is nullable, and a null result carries no CheckInError.
     */
    suspend fun checkIn(params: CheckInParams): CheckInError?

    /**
     * Publishes the current state to the tracker state listener.
     */
    fun notifyState()

    /**
     * Reason of checking-out state.
     */
    enum class CheckingOutReason {
        /**
         * The location is not available for checking out.
         */
        NO_CHECKOUT_LOCATION
    }

    /**
     * Tracking idle reason.
     */
    enum class TrackingIdleReason {
        /**
         * These names parallel the location entries in NotReadyReason but form a separate type.
         * Values cannot be passed between the two without mapping.
         */
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY
    }

    /**
     * Closing source.
     */
    enum class ClosingSource {
        APP, BACKEND
    }
}
