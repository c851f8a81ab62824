package prefs

/**
 * Where a stage's servers are: base URL of the REST back end, auth (token) server and ticket shop
 * host, each ending in "/", plus the optional Authorization header value and HTTP auth credentials.
 * Kept per stage in SharedPrefs; a stage without a stored config points at this machine.
 */
data class ServerConfig(
    val baseUrl: String,
    val authBaseUrl: String = baseUrl,
    val ticketShopHost: String = baseUrl,
    val authorization: String? = null,
    val httpAuthUsername: String? = null,
    val httpAuthPassword: String? = null,
) {
    companion object {
        @JvmField
        val NONE = ServerConfig("http://localhost/")
    }
}
