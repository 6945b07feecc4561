/*
 * Describes a delivery window whose UTC start and end are required, while the local times are
 * optional and tagged with ModelMarker.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime
import model.ModelMarker

@Keep
data class DeliveryTimePeriodV1(
    val startTimeUtc: LocalDateTime,
    val endTimeUtc: LocalDateTime,
    @property:ModelMarker
    val startDateTime: LocalDateTime? = null,
    @property:ModelMarker
    val endDateTime: LocalDateTime? = null
)
