package at.talrerix.ts.data.models.himinfo

import u5.c_2

data class HimInfo(val category: Category?,
                   val header: String?,
                   private val textPlain: String?,
                   private val text: String?,
                   val validFrom: String?,
                   val validTo: String?,
                   val externalLink: String?,
                   val emergency: Boolean?) {

    /**
     * Each constant repeats the same string in its annotation and its constructor argument.
     */
    enum class Category(private val string: String) {
        @c_2("alternative")
        ALTERNATIVE("alternative"),
        @c_2("construction")
        CONSTRUCTION("construction"),
        @c_2("cancellation")
        CANCELLATION("cancellation"),
        @c_2("emergency")
        EMERGENCY("emergency"),
        @c_2("emergencyEnd")
        EMERGENCY_END("emergencyEnd"),
        @c_2("boardingTime")
        BOARDING_TIME("boardingTime"),
        @c_2("information")
        INFORMATION("information"),
        @c_2("uncertainTimetable")
        UNCERTAIN_TIMETABLE("uncertainTimetable")
    }

    /**
     * Only the literal text "&#xA;" is removed; real newline characters stay, and a null source
     * gives null.
     */
    val textPlainWithoutNewlines: String?
        get() = textPlain?.replace("&#xA;", "")

    val textWithoutNewlines: String?
        get() = text?.replace("&#xA;", "")

}
