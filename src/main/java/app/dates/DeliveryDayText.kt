/*
 * Turns a delivery date into fixed words for today and tomorrow, a weekday name, or a formatted
 * date, using formatters built on each call with the app locale.
 */
package app.dates

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun toDeliveryDayString(delivery: LocalDate): String {
    return when {
        delivery.isToday -> "vandaag"
        delivery.isTomorrow -> "morgen"
        // Reached only for dates two to six days ahead, because isWithinWeek also accepts today
        // and tomorrow, which match first.
        delivery.isWithinWeek() -> createFormatter("EEEE").format(delivery)
        else -> createFormatter("").format(delivery)
    }
}

private fun createFormatter(pattern: String): DateTimeFormatter =
    DateTimeFormatter.ofPattern(pattern, getAppLocale())

private fun LocalDate.isWithinWeek(): Boolean {
    val today = LocalDate.now(amsterdamZone)
    return isAfter(today.minusDays(1)) && isBefore(today.plusWeeks(1))
}
