/*
 * Picks a slot by date and shift code; pickupLocationId stays null unless given.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

import java.time.LocalDate

@Keep
data class UpdateOrderSlotRequest(
    val date: LocalDate = LocalDate.ofEpochDay(0),
    val deliveryLocationId: Long = 0L,
    val pickupLocationId: Long? = null,
    val shiftCode: String = "",
)
