package location

import at.talrerix.ts.data.models.infocards.TsLocation

/** The device's current position, for the home screen's nearby favourites and travel actions. */
interface LocationTracker {
    /** Throws when the permission is missing or no position is known. */
    suspend fun getCurrentLocation(): TsLocation
}
