/*
 * Records one snapshot of the device's connectivity as a TrackingEvent serialized under the name
 * "connectivity". Source and timestamp go to the base class, and equality and hashing use only the
 * five connectivity fields.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("connectivity")
class ConnectivityEvent : TrackingEvent {
    val connection: Connection?
    val flightMode: Boolean
    val radioAccessTechnology: RadioAccessTechnology?
    val mobileCountryCode: String?
    val mobileNetworkCode: String?

    constructor(connection: Connection?, flightMode: Boolean, radioAccessTechnology: RadioAccessTechnology?, mobileCountryCode: String?, mobileNetworkCode: String?, source: TrackingEventSource, timestamp: SourcedInstant) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }


    @Serializable
    enum class Connection {
        none, cellular, wifi, other;

        /**
         * Every value except none counts as connected, so both other and cellular return true.
         */
        fun hasConnection(): Boolean {
            return this != none
        }
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * Each constant carries a SerialName, so rat_4g is written as "4G" when serialized, while
         * none and unknown keep their own names.
         */
        @SerialName("5G")
        rat_5g,

        @SerialName("4G")
        rat_4g,

        @SerialName("3G")
        rat_3g,

        @SerialName("2G")
        rat_2g,

        none,

        unknown;
    }

    /**
     * Compares only the five fields declared here and ignores source and timestamp from the base
     * class, so two events that differ only in time are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ConnectivityEvent

        if (flightMode != other.flightMode) return false
        if (connection != other.connection) return false
        if (radioAccessTechnology != other.radioAccessTechnology) return false
        if (mobileCountryCode != other.mobileCountryCode) return false
        if (mobileNetworkCode != other.mobileNetworkCode) return false

        return true
    }

    /**
     * Folds the same five fields with multiplier 31, counting null as 0 and flightMode as 1 or 0,
     * so hashes stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = connection?.hashCode() ?: 0
        result = 31 * result + (if (flightMode) 1 else 0)
        result = 31 * result + (radioAccessTechnology?.hashCode() ?: 0)
        result = 31 * result + (mobileCountryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNetworkCode?.hashCode() ?: 0)
        return result
    }
}
