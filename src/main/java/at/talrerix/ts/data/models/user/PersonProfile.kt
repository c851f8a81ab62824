/*
 * Describes a person: names, birth date, SmartJourney settings, customer group and permissions.
 * Nested SmartJourney and CustomerPermissions objects take part in equality and hashing through
 * their own field-by-field implementations, so a change deep inside a payment favorite changes the
 * profile's hash. isBusinessCustomer is computed from customerGroup and is not stored, so it stays
 * out of equality, hashing and the text form.
 */
package at.talrerix.ts.data.models.user

import java.time.LocalDate
import com.google.gson.annotations.SerializedName

class PersonProfile
{
    var firstName: String? = null
    var lastName: String? = null
    var birthDate: LocalDate? = null
    var smartJourney: SmartJourney? = null
    var customerGroup: CustomerGroup? = null

    // Gson fills this field from the JSON key "customerPermissions" rather than from the field
    // name.
    @SerializedName("customerPermissions")
    var permissions: CustomerPermissions? = null


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PersonProfile) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthDate != other.birthDate) return false
        if (smartJourney != other.smartJourney) return false
        if (customerGroup != other.customerGroup) return false
        if (permissions != other.permissions) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Each field may be null; Kotlin's nullable hashCode extension turns a null into 0 for
        // that step.
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + smartJourney.hashCode()
        result = 31 * result + customerGroup.hashCode()
        result = 31 * result + permissions.hashCode()
        return result
    }


    override fun toString(): String
    {
        return "PersonProfile(" +
                "firstName=$firstName, lastName=$lastName, " +
                "birthDate=$birthDate, smartJourney=$smartJourney, customerGroup=$customerGroup, " +
                "permissions=$permissions)"
    }


    // True for BC, BC_SIEMENS, SC and B2B; false for AT_FBG, PRIVATE_PERSON and a null group.
    val isBusinessCustomer: Boolean
        get() = customerGroup == CustomerGroup.BC || customerGroup == CustomerGroup.BC_SIEMENS ||
                customerGroup == CustomerGroup.SC || customerGroup == CustomerGroup.B2B
}
