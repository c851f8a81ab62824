/*
 * Tells WebResponseCache which endpoint a saved response body came from.
 */
package app.interceptor

enum class CachedEndpoint {
    DOMAIN,
    USER_DATA
}
