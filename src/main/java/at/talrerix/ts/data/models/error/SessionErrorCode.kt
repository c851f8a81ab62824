/*
 * Names session error codes; fromCode looks a case up by number.
 */
package at.talrerix.ts.data.models.error

enum class SessionErrorCode(
    val code: Int
) {
    AUTHENTICATION_FAILED(401),
    SESSION_TIMEOUT(440),
    INVALID_REFRESH_TOKEN(400),
    ACCESS_DENIED(403);

    companion object {
        /**
         * Unmatched codes, e.g. 500, yield null.
         */
        fun fromCode(code: Int): SessionErrorCode? = entries.firstOrNull {
            it.code == code
        }
    }

}
