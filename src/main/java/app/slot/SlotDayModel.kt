/*
 * Pairs one calendar date with its list of slots.
 */
package app.slot

import java.time.LocalDate

data class SlotDayModel(val date: LocalDate, val slots: List<SlotModel>)
