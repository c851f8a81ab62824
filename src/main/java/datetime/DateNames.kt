package datetime

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

/** Translation key of the short name of this date's weekday, or "" if there is none. */
fun LocalDate.dayOfWeekKey(): String =
    when (dayOfWeek) {
        // Every key is the shared general.format.short. prefix plus a lowercase three-letter
        // abbreviation, so each translation set must define all seven.
        DayOfWeek.MONDAY -> "general.format.short.mon"
        DayOfWeek.TUESDAY -> "general.format.short.tue"
        DayOfWeek.WEDNESDAY -> "general.format.short.wed"
        DayOfWeek.THURSDAY -> "general.format.short.thu"
        DayOfWeek.FRIDAY -> "general.format.short.fri"
        DayOfWeek.SATURDAY -> "general.format.short.sat"
        DayOfWeek.SUNDAY -> "general.format.short.sun"
        else -> ""
    }

/** Translation key of the short name of this date's month, or "" if there is none. */
fun LocalDate.monthKey(): String =
    when (month) {
        // The month keys use the same prefix as the weekday keys, and none of the twelve
        // abbreviations collides with a weekday one.
        Month.JANUARY -> "general.format.short.jan"
        Month.FEBRUARY -> "general.format.short.feb"
        Month.MARCH -> "general.format.short.mar"
        Month.APRIL -> "general.format.short.apr"
        Month.MAY -> "general.format.short.may"
        Month.JUNE -> "general.format.short.jun"
        Month.JULY -> "general.format.short.jul"
        Month.AUGUST -> "general.format.short.aug"
        Month.SEPTEMBER -> "general.format.short.sep"
        Month.OCTOBER -> "general.format.short.oct"
        Month.NOVEMBER -> "general.format.short.nov"
        Month.DECEMBER -> "general.format.short.dec"
        else -> ""
    }
