/*
 * Lists five journey states from TRACKING to FAILED; each SerializedName ties its constant to the
 * same uppercase text for Gson.
 */
package at.talrerix.ts.data.models.smartJourney

import com.google.gson.annotations.SerializedName

enum class SjState(private val string: String) {
    @SerializedName("TRACKING")
    TRACKING("TRACKING"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerializedName("CALCULATED")
    CALCULATED("CALCULATED"),

    @SerializedName("BILLED")
    BILLED("BILLED"),

    @SerializedName("FAILED")
    FAILED("FAILED")
}
