/*
 * Gson fills infoCards from the JSON key t1Infocards; it stays null if the key is absent.
 */
package at.talrerix.ts.data.models.infocards

import com.google.gson.annotations.SerializedName

data class OverviewInfocards(
    @field:SerializedName("t1Infocards")
    val infoCards: List<OverviewInfocard>? = null
)
