/*
 * Reports whether activity recognition permission is granted, choosing the permission name by
 * Android version and handing the grant check to PermissionChecker.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context

class ActivityPermissionChecker constructor(context: Context) : PermissionChecker(context) {

    /**
     * @return true if the activity recognition permission is granted
     */
    fun hasActivityPermission(): Boolean =
        permissionGranted(
            if (AndroidVersionChecker.deviceRunsAtLeastAndroidQ()) {
                Manifest.permission.ACTIVITY_RECOGNITION
            } else {
                // Below Android Q, the grant is checked under this Play services permission name
                // instead.
                ACTIVITY_RECOGNITION_GMS
            }
        )

    companion object {
        const val ACTIVITY_RECOGNITION_GMS = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }
}
