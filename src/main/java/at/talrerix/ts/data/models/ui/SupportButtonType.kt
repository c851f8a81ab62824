/*
 * Enumerates three support buttons: phone call, contact email, support email.
 */
package at.talrerix.ts.data.models.ui

enum class SupportButtonType {
    PHONE_CALL,
    CONTACT_EMAIL,
    SUPPORT_EMAIL
}
