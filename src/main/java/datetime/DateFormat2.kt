package datetime

import app.config.AppLanguage
import app.config.getLocale
import java.time.format.DateTimeFormatter

enum class DateFormat2(private val pattern: String) {
    yyyy_MM_dd_T_HH_mm_ss_SSS("yyyy-MM-dd'T'HH:mm:ss.SSS"),
    yyyy_MM_dd_T_HH_mm_ss_SSSZ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    yyyy_MM_dd_T_HH_mm_ssZ("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    yyyy_MM_dd_T_HH_mm_ss("yyyy-MM-dd'T'HH:mm:ss"),
    HH_mm("HH:mm"),
    yyyy_MM_dd("yyyy-MM-dd"),
    EEEE_dd_MM_yyyy_HH_mm("EEEE, dd.MM.yyyy HH:mm"),
    EEE_dd_MM_yyyy_HH_mm("EEE, dd.MM.yyyy HH:mm"),
    EEE_dd_MM_yyyy("EEE, dd.MM.yyyy"),
    /**
     * This pattern is picked once, when the enum is first initialized, so a later change of
     * the app language does not switch it.
     */
    d_MMM_uuuu(if (AppLanguage.getLanguageCode() == "de") "d. MMM uuuu" else "MMM d uuuu"),
    dd_MM_yyyy("dd.MM.yyyy"),
    d_MMMM("d MMMM"),
   ;

   /**
    * Each call builds a new formatter; locale sets the text of EEE, EEEE and MMM fields.
    */
   fun createFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(pattern, getLocale())
   }
}
