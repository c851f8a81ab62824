/*
 * Holds one flag for whether personal newsletters are permitted.
 */
package at.talrerix.ts.data.models.newsletter

data class CustomerPermission(val personalNewsletter: Boolean)
