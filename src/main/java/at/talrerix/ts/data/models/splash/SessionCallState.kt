/*
 * Holds two flags that decide whether terms or newsletter dialogs show.
 */
package at.talrerix.ts.data.models.splash

data class SessionCallState(
    val showTermsAndConditionsDialog: Boolean,
    val showNewsletterDialog: Boolean,
)
