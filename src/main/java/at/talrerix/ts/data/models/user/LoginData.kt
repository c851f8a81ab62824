/*
 * Carries login data plus two redirect flags, both false by default.
 */
package at.talrerix.ts.data.models.user

data class LoginData(
    val redirectUrl: String? = null,
    val webData: String? = null,
    val redirectToMyAccount: Boolean = false,
    val redirectToAddKlimaticket: Boolean = false,
)
