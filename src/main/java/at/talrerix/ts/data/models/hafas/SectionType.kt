/*
 * Enumerates section kinds, mapped to the JSON strings "journey" and "walk" by Gson.
 */
package at.talrerix.ts.data.models.hafas

import com.google.gson.annotations.SerializedName

enum class SectionType {
    @SerializedName("journey") Journey,
    @SerializedName("walk") Walk
}
