/*
 * Maps the JSON key "personalNewsletter" to the nullable newsletter flag, and compares, hashes and
 * prints objects by that one flag.
 */
package at.talrerix.ts.data.models.user

import com.google.gson.annotations.SerializedName

class CustomerPermissions
{
    @SerializedName("personalNewsletter")
    var newsletter: Boolean? = null


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CustomerPermissions) return false

        if (newsletter != other.newsletter) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Null hashes to 0 by Kotlin's nullable extension, while true gives 1231 and false 1237,
        // so all three states hash differently.
        return newsletter.hashCode()
    }


    override fun toString(): String
    {
        return "CustomerPermissions(newsletter=$newsletter)"
    }
}
