/*
 * Holds the email that Gson reads from the JSON key "email"; equality, hashing and text form all
 * depend on that single value.
 */
package at.talrerix.ts.data.models.user

import com.google.gson.annotations.SerializedName

class ConfirmEmailChangeResponse
{
    @SerializedName("email")
    var email: String? = null


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ConfirmEmailChangeResponse) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int
    {
        // A null email hashes to 0 through Kotlin's nullable hashCode extension, which matches
        // equals treating two null emails as equal.
        return email.hashCode()
    }


    override fun toString(): String
    {
        return "ConfirmEmailChangeResponse(email=$email)"
    }
}
