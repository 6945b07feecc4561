package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import java.time.LocalDate

/**
 * Pairs a delivery start date, defaulting to epoch day zero, with a TimeBlock.
 */
@Keep
data class DeliveryMoment(
    val startDate: LocalDate = LocalDate.ofEpochDay(0),
    val timeBlock: TimeBlock = TimeBlock()
)
