/*
 * Maps a SlotDay of two slots, one with every optional field set and one with none, and checks
 * each mapped slot.
 */
package app.slot

import java.time.LocalDate
import java.time.LocalDateTime
import nl.ah.appie.dto.slot.Slot
import nl.ah.appie.dto.slot.SlotDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SlotMapperTest {
    @Test
    fun slotDayMapsStatusPriceClassAndId() {
        val start = LocalDateTime.of(2024, 1, 1, 9, 0)
        val day = SlotDay(
            date = LocalDate.of(2024, 1, 1),
            slots = listOf(
                Slot(discountType = Slot.DiscountType.LOWEST, eco = true, startTime = start, endTime = start.plusHours(2), shiftCode = "A", status = Slot.Status.OPEN),
                Slot(startTime = start, endTime = start.plusHours(1), status = Slot.Status.FULL),
            ),
        ).toSlotDayModel()

        // The model keeps the input order, so the first is the open eco slot and the second the
        // full one.
        val (open, full) = day.slots
        assertEquals(DiscountType.LOWEST, open.discountType)
        assertTrue(open.isOpenEco)
        // The id joins start, end and shift code with underscores, each time as yyyyMMddHHmmss:
        // 09:00 to 11:00 on 1 January 2024 with shift A.
        assertEquals("20240101090000_20240101110000_A", open.id.id)
        // No price class or shift code reported: unsupported, and an empty shift code.
        assertEquals(DiscountType.UNSUPPORTED, full.discountType)
        assertFalse(full.isBookable)
        assertEquals("20240101090000_20240101100000_", full.id.id)
    }
}
