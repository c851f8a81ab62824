/*
 * Holds token request fields under snake_case JSON keys; with no equals override, two instances
 * are equal only when identical.
 */
package at.talrerix.ts.data.models.user

import com.google.gson.annotations.SerializedName

class TokenRequest
{
    @SerializedName("grant_type")
    var grantType: String? = null

    @SerializedName("client_id")
    var clientId: String? = null

    var code: String? = null

    @SerializedName("redirect_uri")
    var redirectUri: String? = null
}
