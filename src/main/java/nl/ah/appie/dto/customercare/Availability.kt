/*
 * Holds a customer-care channel's availability: its current window, next opening hours and status.
 * Any field left unset falls back to LocalDateTime.MIN or AVAILABLE.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Availability(
	val endDateTime: LocalDateTime = LocalDateTime.MIN,
	val nextOpeningHours: DateTimeRange = DateTimeRange(),
	val startDateTime: LocalDateTime = LocalDateTime.MIN,
	val status: Status = Status.AVAILABLE
) {

	@Keep
	enum class Status {
		/**
		 * Unlike the other constants, this one has no JsonName.
		 */
		UNSUPPORTED,
		@JsonName("AVAILABLE") AVAILABLE,
		@JsonName("UNAVAILABLE") UNAVAILABLE,
	}
}
