package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import java.time.LocalDate

/**
 * Holds subscription settings: dates, descriptions, duration, fees and fixed delivery moments.
 * Every field except fixedDeliverySlot is nullable and defaults to null, while fixedDeliverySlot
 * defaults to an empty list.
 */
@Keep
data class SynoVexSettings(
    val extensionDate: LocalDate? = null,
    val finalDayOfCurrentSubscription: LocalDate? = null,
    val dateCancelled: LocalDate? = null,
    val deliveryDescription: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val monthlyFee: MonthlyFee? = null,
    val totalFee: TotalFee? = null,
    val fixedDeliverySlot: List<DeliveryMoment> = emptyList()
)
