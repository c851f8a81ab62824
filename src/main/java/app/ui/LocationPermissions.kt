package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Helper class for handling location permissions.
 */
object LocationPermissions {
    /**
     * Checks whether [permission] is being granted for this receiver in this
     * [Context].
     *
     * @param context The [Context] to use.
     * @param permission The permission to check.
     */
    private fun isPermissionGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Checks whether or not either of the [Manifest.permission.ACCESS_FINE_LOCATION] or
     * [Manifest.permission.ACCESS_COARSE_LOCATION] permission is granted for this receiver in this
     * [Context].
     *
     * @param context The [Context] to use.
     */
    fun hasLocationPermission(context: Context) = isPermissionGranted(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) || isPermissionGranted(
        context, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Requests both of the [Manifest.permission.ACCESS_FINE_LOCATION] and
     * [Manifest.permission.ACCESS_COARSE_LOCATION] permissions.
     *
     * @param permissionLauncher launcher that requests the permissions
     */
    fun requestLocationPermission(permissionLauncher: ActivityResultLauncher<Array<String>>) {
        // Both are requested in one launch, so the user may grant only coarse access, which
        // hasLocationPermission still accepts. The outcome reaches the callback registered with
        // this launcher, not this method, so callers should check permission again there before
        // using location.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}
