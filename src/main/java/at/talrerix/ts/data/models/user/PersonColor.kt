/*
 * Pairs a color id with a default color value, both nullable Strings, and compares, hashes and
 * prints objects by those two values.
 */
package at.talrerix.ts.data.models.user

class PersonColor
{
    var colorId: String? = null
    var defaultColor: String? = null


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PersonColor) return false

        if (colorId != other.colorId) return false
        if (defaultColor != other.defaultColor) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Both fields use Kotlin's nullable hashCode extension, so a null contributes 0 instead of
        // throwing.
        var result = colorId.hashCode()
        result = 31 * result + defaultColor.hashCode()
        return result
    }


    override fun toString(): String
    {
        return "PersonColor(colorId=$colorId, defaultColor=$defaultColor)"
    }
}
