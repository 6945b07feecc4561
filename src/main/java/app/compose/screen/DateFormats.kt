/*
 * Holds one shared formatter that gives the full weekday name, the day number and the full month
 * name.
 */
package app.compose.screen

import java.time.format.DateTimeFormatter

object DateFormats {
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
}
