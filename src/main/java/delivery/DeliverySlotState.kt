/*
 * Two states for a delivery slot: a link to set one up, or a slot's date and time range to change.
 */
package delivery

import java.time.LocalDate
import java.time.LocalTime

sealed class DeliverySlotState {
    data object SetupDeliverySlotLink : DeliverySlotState()

    data class ChangePersonalDeliverySlot(
        val startingDate: LocalDate,
        val startingTime: LocalTime,
        val endingTime: LocalTime
    ) : DeliverySlotState()
}
