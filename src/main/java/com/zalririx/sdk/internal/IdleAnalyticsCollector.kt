/*
 * Builds one "idleAnalytics" DataEvent that captures the device's power, lock and standby state at
 * the moment of the call, read from PowerManager, KeyguardManager and UsageStatsManager and
 * timestamped with serverClock.timer. On API 28 and later, two extra fields are added. Their
 * integer codes are turned into names by the two mapping helpers, which fall back to the raw
 * number for unknown codes. A DataEventListener can be stored through setListener and
 * clearListener, but buildIdleEvent does not use it, so subclasses decide what to do with it.
 */
package com.zalririx.sdk.internal

import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Collects idle analytics of the hosting device.
 *
 * This class builds analytics events about the hosting device's idle state.
 * The analytics data includes whether the device is in idle mode, whether
 * battery optimizations are ignored, whether the device is interactive and
 * locked and, on API 28 and later, the location power save mode and the
 * app standby bucket.
 *
 * @param serverClock The server clock used to timestamp the events.
 */
abstract class IdleAnalyticsCollector(
    private val serverClock: ServerClock
) {
    @JvmField
    protected var listener: DataEventListener? = null

    open fun setListener(listener: DataEventListener) {
        this.listener = listener
    }

    open fun clearListener() {
        listener = null
    }

    fun getListener() = listener

    /**
     * The system services are fetched again on every call. If getSystemService returns null, the
     * non-null casts throw instead of producing an event.
     */
    fun buildIdleEvent(context: Context, observerType: String, action: String?): DataEvent {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        val data = buildJsonObject {
        put("observerType", observerType)
        // Only the first matching prefix is stripped, e.g. "android.intent.action.SCREEN_OFF"
        // becomes "SCREEN_OFF". A null action is written as JSON null.
        put("intentAction", action?.removePrefix("android.intent.action.")
            ?.removePrefix("android.os.action.")
        )
        put("deviceIdleMode", powerManager.isDeviceIdleMode)
        put("ignoringBatteryOptimizations", powerManager.isIgnoringBatteryOptimizations(context.packageName))
        put("interactive", powerManager.isInteractive)
        put("keyguardLocked", keyguardManager.isKeyguardLocked)

        // These two getters only exist from API 28, so on older devices the keys are missing from
        // the JSON rather than set to null.
        if (isApi28OrLater()) {
            put("locationPowerSaveMode", locationPowerSaveModeName(powerManager.locationPowerSaveMode))
            put("appStandbyBucket", standbyBucketName(usageStatsManager.appStandbyBucket))
        }
        }

        return DataEvent("idleAnalytics", data, TrackingEventSource.APP, serverClock.timer)
    }

    companion object {
        fun isApi28OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * Any unlisted code is passed through as its decimal text, e.g. 7 becomes "7".
     */
    private fun locationPowerSaveModeName(locationPowerSaveModeCode: Int): String = when (locationPowerSaveModeCode) {
        PowerManager.LOCATION_MODE_NO_CHANGE -> "NO_CHANGE"
        PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "GPS_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "ALL_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "FOREGROUND_ONLY"
        PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
        else -> locationPowerSaveModeCode.toString()
    }

    /**
     * Public, unlike the location mapper, but it uses the same fallback of returning the raw code
     * as text.
     */
    fun standbyBucketName(standbyBucketCode: Int): String = when (standbyBucketCode) {
        UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "STANDBY_BUCKET_ACTIVE"
        UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "STANDBY_BUCKET_WORKING_SET"
        UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "STANDBY_BUCKET_FREQUENT"
        UsageStatsManager.STANDBY_BUCKET_RARE -> "STANDBY_BUCKET_RARE"
        UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "STANDBY_BUCKET_RESTRICTED"
        else -> standbyBucketCode.toString()
    }
}
