/*
 * Request body with a refresh token under "refresh_token" and a client id under "client_id". The
 * client id defaults to FlavorConfig.appKey, read again on each construction that leaves it out.
 */
package at.talrerix.ts.data.models.user

import com.google.gson.annotations.SerializedName
import app.config.FlavorConfig

class LogoutRequest(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("client_id")
    val clientId: String = FlavorConfig.appKey
)
{
    /**
     * Both values are non-null Strings, so they are compared and hashed without any null handling.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is LogoutRequest) return false

        if (refreshToken != other.refreshToken) return false
        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = refreshToken.hashCode()
        result = 31 * result + clientId.hashCode()
        return result
    }


    override fun toString(): String
    {
        return "LogoutRequest(refreshToken=$refreshToken, clientId=$clientId)"
    }
}
