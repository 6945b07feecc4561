/*
 * Shared formatter that renders a date as weekday, day number and month name.
 */
package app.stamps.viewdata

import java.time.format.DateTimeFormatter

internal object DateFormats {
    val dayDateFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
}
