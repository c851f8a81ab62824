/*
 * Builds a serializable feature map from a list of measures, keying each value by the measure's
 * name and tagging the result with the constant version string.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.LinacMeasure
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("features")
class MotionDataFeatures(val version: String, val computedFeatures: Map<String, Float>) {
    companion object {
        const val VERSION_CODE = "0.0.4"

        fun fromDataFeatureList(dataFeatureList: List<LinacMeasure>): MotionDataFeatures {
            val featureMap = mutableMapOf<String, Float>()
            dataFeatureList.forEach {
                // If two measures share a name, the later one overwrites the earlier; an empty
                // list gives an empty map.
                featureMap[it.name] = it.value
            }
            return MotionDataFeatures(VERSION_CODE, featureMap)
        }
    }
}
