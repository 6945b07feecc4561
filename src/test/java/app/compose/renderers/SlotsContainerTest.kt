/*
 * Checks that SlotsContainer passes an AvailableSlot to its pick callback when tapped and ignores
 * taps on an UnavailableSlot.
 */
package app.compose.renderers

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.slot.SlotId
import app.slots2.Slot2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlotsContainerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anAvailableSlotIsPickedAndAnUnavailableOneIgnoresTaps() {
        val picked = mutableListOf<String>()
        val open = Slot2.AvailableSlot(SlotId("a"), Slot2.Price.Free, "08:00 - 10:00", false, RawString("a"))
        val full = Slot2.UnavailableSlot(SlotId("b"), false, "10:00 - 12:00", RawString("b"))
        // Both kinds of slot go in one ArrayList; "Today" and null fill the container's remaining
        // arguments, and picked records the id of each slot passed to the callback.
        compose.setContent { SlotsContainer(arrayListOf(open, full), "Today", null, { picked += it.id }, Modifier) }
        compose.onNodeWithText("08:00 - 10:00").performClick()
        // This tap on the unavailable slot must record nothing.
        compose.onNodeWithText("10:00 - 12:00").performClick()
        // runOnIdle checks the list only after both clicks are processed, so it must hold just
        // "a".
        compose.runOnIdle { assertEquals(listOf("a"), picked) }
    }
}
