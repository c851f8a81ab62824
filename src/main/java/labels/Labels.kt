/*
 * Contract for looking up a label by id and formatting it.
 */
package labels

interface Labels {
    fun translate(
        id: String,
        vararg args: Any?
    ): String
}
