package at.talrerix.ts.features.smartJourney.model

import at.talrerix.ts.features.smartJourney.SjStateWatcher
import com.zalririx.sdk.api.domains.Station

/**
 * State data holding the current SjStateWatcher tracker state,
 * the not-ready error, an optional warning and the nearby stations.
 */
data class SjStateData (
    val currentState: SjStateWatcher.SjTrackerState = SjStateWatcher.SjTrackerState.NONE,
    val notReadyErrorState: NotReadyErrorState = NotReadyErrorState.NO_ERROR,
    val sjWarning: SjWarning? = null,
    val nearbyStations: List<Station> = emptyList(),
)
