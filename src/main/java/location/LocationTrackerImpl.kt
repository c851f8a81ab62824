/*
 * Answers getCurrentLocation by checking the permission, then trying the fused provider's cached
 * fix for at most two seconds, then the newest cached fix among the enabled platform providers. No
 * fresh fix is requested, so the result can be old. When neither source has a fix, the call
 * throws.
 */
package location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.ui.LocationPermissions
import at.talrerix.ts.data.models.infocards.TsLocation
import at.talrerix.ts.data.models.infocards.toTsLocation
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Takes the last position of Play services' fused provider; where that gives none (no Play
 * services on the device), the platform LocationManager's last known position.
 */
class LocationTrackerImpl(
    private val locationClient: FusedLocationProviderClient,
    private val application: Application
) : LocationTracker {

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): TsLocation {
        if (!LocationPermissions.hasLocationPermission(application)) {
            throw SecurityException("Location permission not granted")
        }
        // runCatching turns a failing Play services task into null, and the timeout also gives
        // null, so both cases fall through to the platform lookup.
        val fused = runCatching {
            withTimeoutOrNull(FUSED_TIMEOUT_MS) { locationClient.lastLocation.await() }
        }.getOrNull()
        val location = fused ?: lastKnownPlatformLocation()
            ?: throw IllegalStateException("No location available")
        return location.toTsLocation()
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownPlatformLocation(): Location? {
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked, and the fix with the largest time wins, for example a
        // 10:05 fix over a 09:50 one.
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private companion object {
        const val FUSED_TIMEOUT_MS = 2_000L
    }
}
