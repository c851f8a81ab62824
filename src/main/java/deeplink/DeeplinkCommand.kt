package deeplink

/**
 * One command parsed from a deep link; data is the link's parameter (for example the token of an
 * activation link), null when the link has none.
 */
class DeeplinkCommand(val type: DeeplinkCommandType, val data: Parameter?) {

    class Parameter(val name: String, val value: String)
}
