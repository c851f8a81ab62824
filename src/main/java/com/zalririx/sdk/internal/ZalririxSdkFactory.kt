package com.zalririx.sdk.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * Singleton instance serving for [ZalririxSdk] creation.
 */
object ZalririxSdkFactory {
    /**
     * Volatile so the unsynchronized instance getter sees the latest assignment.
     */
    @Volatile
    private var sdkInstance: ZalririxSdk? = null

    val instance: ZalririxSdk?
        get() = sdkInstance

    /**
     * Get an existing or creates an instance of [ZalririxSdk].
     * @param context An [Activity] instance is **not** allowed as context parameter here; use the application context.
     */
    @Synchronized
    fun getOrCreate(context: Context, parameters: ZalririxSdkParameters? = null): ZalririxSdk {
        val wrappedSdk = sdkInstance
        if (wrappedSdk != null) {
            Log.d(
                "ZalririxSdkFactory",
                "An instance of the SDK is already available with: " + wrappedSdk.toDebugString()
            )
            // On an existing instance the context is ignored, and the Activity check below is
            // never reached. Only non-null parameters are applied, in place.
            if (parameters != null) {
                (wrappedSdk as ZalririxSdkImpl).updateParameters(parameters)
            }
            return wrappedSdk
        }
        // Checked only when the first instance is created.
        require(context !is Activity) { "Do not pass activity instance as context here, instead use activity.getApplicationContext()" }
        val appComponent = SdkComponentHolder.create(context, parameters)

        val newImpl = ZalririxSdkImpl(appComponent)

        Log.d(
            "ZalririxSdkFactory",
            "SDK initialised from threadId=" + Thread.currentThread().id + " with " + newImpl.toDebugString()
        )
        sdkInstance = newImpl
        return newImpl
    }

    /**
     * Resets the instance holding to null.
     */
    @Synchronized
    fun reset() {
        // Only drops the reference; the previous instance is not shut down here.
        sdkInstance = null
    }
}
