package at.talrerix.ts.features.smartJourney.model

/**
 * Types for SJ warning notifications.
 */
enum class SjNotificationType {
    /**
     * Same name as SjWarning.TRACKING_IDLE, but a separate type.
     */
    TRACKING_IDLE,

    WARNING,
}
