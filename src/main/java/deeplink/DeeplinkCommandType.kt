package deeplink

/**
 * Commands a deep link carries out in MainActivity itself (and not by opening a screen).
 */
enum class DeeplinkCommandType {
    ACCOUNT_ACTIVATION,
    EMAIL_CHANGE
}
