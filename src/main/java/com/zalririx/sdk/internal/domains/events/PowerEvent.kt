/*
 * Records battery level, charging and power-saving state as an app-sourced tracking event
 * serialized under "power". Equality compares the plugged and saving-mode flags exactly but
 * tolerates small battery-level differences. hashCode hashes only the two flags, so events that
 * compare equal still share a hash.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("power")
public class PowerEvent : TrackingEvent {
    public val batteryLevel: Float
    public val plugged: Boolean
    public val savingMode: Boolean

    constructor(batteryLevel: Float, plugged: Boolean, savingMode: Boolean, timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp) {
        this.batteryLevel = batteryLevel
        this.plugged = plugged
        this.savingMode = savingMode
    }


    override fun equals(other: Any?): Boolean {
        val result = if (other == null || other !is PowerEvent) {
            false
        } else {
            val delta = 0.99
            // Levels match when they differ by at most 0.0099: 0.500 vs 0.505 scales to 0.5 and
            // matches, while 0.50 vs 0.51 scales to about 1.0 and differs.
            val doesBatteryLevelDiffer = !(Math.abs(batteryLevel - other.batteryLevel) * 100 <= delta)
            !(doesBatteryLevelDiffer || this.plugged != other.plugged || this.savingMode != other.savingMode)
        }
        return result
    }

    override fun hashCode(): Int {
        // Battery level is left out because equality tolerates small level differences.
        var result = plugged.hashCode()
        result = 31 * result + savingMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "PowerEvent{" +
                "batteryLevel=" + batteryLevel +
                ", plugged=" + plugged +
                ", savingMode=" + savingMode +
                '}'
    }
}
