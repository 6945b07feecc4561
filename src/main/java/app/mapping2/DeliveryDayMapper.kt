/*
 * Turns the pickup location's opening hours into one PupOpeningHours per day, with that day's
 * from/to blocks copied. A missing location or opening-hours list gives an empty list.
 */
package app.mapping2

import app.delivery.PupOpeningHours
import app.delivery.PupOpeningHoursInterval
import app.graphql3.FetchPickupLocationQuery
import java.time.LocalDate
import java.time.format.DateTimeParseException

public class DeliveryDayMapper(): Function2<FetchPickupLocationQuery.Data, List<*>, List<PupOpeningHours>> {
	override fun invoke(p1: FetchPickupLocationQuery.Data, p2: List<*>): List<PupOpeningHours>{
		// mapNotNull drops days whose parse failed and keeps the others in order, so three days
		// with one bad date give two entries.
		return (p1.pickupLocation?.openingHours?.mapNotNull{ day: FetchPickupLocationQuery.OpeningHour->
			try {
				PupOpeningHours(
					date = LocalDate.parse(day.date), blocks = day.blocks.map {
						PupOpeningHoursInterval(
							from = it.from,
							to = it.to
						)
					})
			} catch (e: DateTimeParseException) {
				null // days with an unparsable date are skipped
			}

		}) ?: emptyList()

	}
}
