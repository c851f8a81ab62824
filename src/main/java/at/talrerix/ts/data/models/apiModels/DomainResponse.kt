/*
 * Domain configuration from an API response; every field is nullable, defaults to null, and needs
 * a null check.
 */
package at.talrerix.ts.data.models.apiModels

import at.talrerix.ts.data.models.user.PersonColor

data class DomainResponse(
    var personColors: List<PersonColor>? = null,
    var maxInfoCards: Int? = null,
    var emailValidationRegex: String? = null,
    var torreNorTimings: TorreNorTimings? = null,
    var paymentDateDisplayDuration: Int? = null
)
