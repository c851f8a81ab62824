/*
 * Implemented by a host to receive the newsletter choice, which is true when granted.
 */
package app.newsletter

interface NewsletterPermissionListener {
    fun onPermissionChanged(grantedPermission: Boolean)
}
