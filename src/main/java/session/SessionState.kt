package session

/**
 * Who the stored session belongs to: nobody yet, an anonymous user or a registered user.
 */
enum class SessionState {
    INITIAL,
    ANONYMOUS_USER,
    REGISTERED_USER
}
