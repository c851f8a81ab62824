/*
 * Token pair read from "access_token", "refresh_token", "expires_in" and "refresh_expires_in". The
 * two tokens are non-null, while both expiry values may be null. Equality compares all four
 * values, and the hash folds them in that order.
 */
package at.talrerix.ts.data.models.user

import com.google.gson.annotations.SerializedName

class UserTokens(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Long?,

    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Long?
)
{
    /**
     * A response with null expiries differs from one that carries expiry numbers, even when the
     * tokens match.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is UserTokens) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresIn != other.expiresIn) return false
        if (refreshExpiresIn != other.refreshExpiresIn) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        // Null expiries add 0, so with both null the result is 29791 * accessToken hash + 961 *
        // refreshToken hash, wrapping on Int overflow.
        result = 31 * result + (expiresIn?.hashCode() ?: 0)
        result = 31 * result + (refreshExpiresIn?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String
    {
        return "UserTokens(accessToken=$accessToken, refreshToken=$refreshToken, expiresIn=$expiresIn, refreshExpiresIn=$refreshExpiresIn)"
    }
}
