/*
 * Customer categories; PersonProfile.isBusinessCustomer counts BC, BC_SIEMENS, SC and B2B as
 * business.
 */
package at.talrerix.ts.data.models.user

enum class CustomerGroup
{
    BC,
    SC,
    BC_SIEMENS,
    B2B,
    AT_FBG,
    PRIVATE_PERSON
}
