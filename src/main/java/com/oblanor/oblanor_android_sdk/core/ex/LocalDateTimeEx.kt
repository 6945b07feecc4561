/*
 * Parses date and time strings and falls back to the current day or time instead of throwing.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The input must be day/month/year separated by slashes. Any input that cannot be parsed gives
 * midnight today.
 */
fun parseDate(date: String): LocalDateTime {
    return try {
        LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay()
    } catch (e: Exception) {
        LocalDate.now().atStartOfDay()
    }
}

fun parseHour(hour: String): LocalTime {
    val formatter = DateTimeFormatter.ofPattern("HH:mm");
    return try {
        // This parses with the default ISO time format, not the HH:mm formatter. On failure the
        // current time is formatted and parsed again, which drops the seconds.
        LocalTime.parse(hour)
    } catch (e: Exception) {
        e.printStackTrace()
        return LocalTime.parse(LocalTime.now().format(formatter))
    }
}
