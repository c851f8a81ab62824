/*
 * Wraps the list of favourite info cards that arrives under the JSON key "infocards". Two
 * responses are equal when their lists are equal.
 */
package at.talrerix.ts.data.models.infocards

import at.talrerix.ts.data.local.entities.FavoriteInfoCard

import com.google.gson.annotations.SerializedName

class FavoritesResponse(
    @field:SerializedName("infocards")
    var infoCards: List<FavoriteInfoCard>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesResponse) return false

        if (infoCards != other.infoCards) return false

        return true
    }

    override fun hashCode(): Int {
        return infoCards.hashCode()
    }

    override fun toString(): String {
        return "FavoritesResponse(infoCards=$infoCards)"
    }
}
