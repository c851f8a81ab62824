/*
 * Models one HIM message with its category, header, plain and formatted texts, validity strings,
 * external link and emergency flag. The two raw texts are private. Callers read them through
 * getters that remove the literal "&#xA;" sequence each time they are called, so the stored values
 * never change.
 */
package at.talrerix.ts.data.models.himinfo

import com.google.gson.annotations.SerializedName

data class HimInfo(val category: Category?,
                   val header: String?,
                   private val textPlain: String?,
                   private val text: String?,
                   val validFrom: String?,
                   val validTo: String?,
                   val externalLink: String?,
                   val emergency: Boolean?) {

    enum class Category(private val string: String) {
        @SerializedName("alternative")
        ALTERNATIVE("alternative"),
        @SerializedName("construction")
        CONSTRUCTION("construction"),
        @SerializedName("cancellation")
        CANCELLATION("cancellation"),
        @SerializedName("emergency")
        EMERGENCY("emergency"),
        @SerializedName("emergencyEnd")
        EMERGENCY_END("emergencyEnd"),
        @SerializedName("boardingTime")
        BOARDING_TIME("boardingTime"),
        @SerializedName("information")
        INFORMATION("information"),
        @SerializedName("uncertainTimetable")
        UNCERTAIN_TIMETABLE("uncertainTimetable")
    }

    /**
     * Only the literal text "&#xA;" is removed; real newline characters stay, and a null source
     * gives null.
     */
    val textPlainWithoutNewlines: String?
        get() = textPlain?.replace("&#xA;", "")

    /**
     * Does the same removal as textPlainWithoutNewlines, applied to text, and is null when text is
     * null.
     */
    val textWithoutNewlines: String?
        get() = text?.replace("&#xA;", "")

}
