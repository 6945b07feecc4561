/*
 * Groups one date's slots with free-delivery info; unset, it is epoch day zero with no slots.
 */
package nl.ah.appie.dto.slot

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class SlotDay(
    val date: LocalDate = LocalDate.ofEpochDay(0L),
    val freeDelivery: Boolean = false,
    val freeDeliveryTitle: String? = null,
    val slots: List<Slot> = emptyList()
)
