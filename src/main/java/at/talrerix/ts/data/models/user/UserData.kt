/*
 * Wraps the user's nullable email and compares, hashes and prints by that value alone.
 */
package at.talrerix.ts.data.models.user

class UserData
{
    var email: String? = null

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is UserData) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int
    {
        // A null email hashes to 0 through Kotlin's nullable extension.
        return email.hashCode()
    }

    override fun toString(): String
    {
        return "UserData(email=$email)"
    }
}
