package com.zalririx.sdk.api.services.tracking.notification

import android.app.Notification

/**
 * Implemented by the app's Application to give the tracking service its foreground notification
 */
interface ServiceNotificationFactory {
    fun createServiceNotification(): Notification
}
