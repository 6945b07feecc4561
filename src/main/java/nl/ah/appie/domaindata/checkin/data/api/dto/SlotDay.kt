/*
 * Groups the slots offered on one date with its free-delivery flag and title; a missing date
 * defaults to epoch day zero.
 */
package nl.ah.appie.domaindata.checkin.data.api.dto

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class SlotDay(
    val date: LocalDate = LocalDate.ofEpochDay(0L),
    val freeDelivery: Boolean = false,
    val freeDeliveryTitle: String? = null,
    val slots: List<Slot> = listOf()
)
