/*
 * Turns the server-time query result into a LocalDateTime on the amsterdamZone wall clock and
 * ignores the List argument.
 */
package app.converter

import app.dates.amsterdamZone
import app.graphql3.PurchaseStampServerTimeQuery
import java.time.LocalDateTime
import java.time.ZonedDateTime

class DateTimeConverter : Function2<PurchaseStampServerTimeQuery.Data, List<*>, LocalDateTime> {
    override fun invoke(
        p1: PurchaseStampServerTimeQuery.Data,
        p2: List<*>,
    ): LocalDateTime {
        // The raw value is cast to String and parsed with its own offset, then moved to the same
        // instant in amsterdamZone.
        return ZonedDateTime.parse(p1.purchaseStampServerTime as String)
            .withZoneSameInstant(amsterdamZone).toLocalDateTime()
    }
}
