/*
 * Base class whose single check compares ContextCompat.checkSelfPermission for the stored context
 * against PERMISSION_GRANTED; subclasses pass it specific permission names.
 */
package com.zalririx.sdk.api.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

open class PermissionChecker constructor(private val context: Context) {

    /**
     * @return true if Permission was granted
     */
    fun permissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
