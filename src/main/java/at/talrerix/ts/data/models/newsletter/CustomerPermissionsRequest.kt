/*
 * Wraps one CustomerPermission as the customerPermissions field of a request.
 */
package at.talrerix.ts.data.models.newsletter

data class CustomerPermissionsRequest(val customerPermissions: CustomerPermission)
