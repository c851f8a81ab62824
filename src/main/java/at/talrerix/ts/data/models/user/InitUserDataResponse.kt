/*
 * Bundles the user id, two nullable display flags for the newsletter disclaimer and the terms
 * screen, and the nested UserData. Equality and hashing go field by field, and the nested UserData
 * takes part through its own email-based equals and hashCode, so two responses match only when
 * their emails match too.
 */
package at.talrerix.ts.data.models.user

class InitUserDataResponse
{
    var userId: String? = null
    var showPersonalNewsletterDisclaimer: Boolean? = null
    var showTermsAndConditions: Boolean? = null
    var userData: UserData? = null

    // Any of the four fields may be null; two nulls in the same field count as equal here.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is InitUserDataResponse) return false

        if (userId != other.userId) return false
        if (showPersonalNewsletterDisclaimer != other.showPersonalNewsletterDisclaimer) return false
        if (showTermsAndConditions != other.showTermsAndConditions) return false
        if (userData != other.userData) return false

        return true
    }

    override fun hashCode(): Int
    {
        // userId uses Kotlin's nullable hashCode extension, giving 0 for null, which is the same
        // result the ?: 0 form below gives for the other fields.
        var result = userId.hashCode()
        result = 31 * result + (showPersonalNewsletterDisclaimer?.hashCode() ?: 0)
        result = 31 * result + (showTermsAndConditions?.hashCode() ?: 0)
        result = 31 * result + (userData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "InitUserDataResponse(userId=$userId, showPersonalNewsletterDisclaimer=$showPersonalNewsletterDisclaimer, showTermsAndConditions=$showTermsAndConditions, userData=$userData)"
    }
}
