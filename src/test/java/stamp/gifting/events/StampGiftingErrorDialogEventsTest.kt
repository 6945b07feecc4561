/*
 * Checks that the stamp gifting error dialog's close event is a component interaction whose second
 * parameter is close and whose last parameter carries the shown message.
 */
package stamp.gifting.events

import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class StampGiftingErrorDialogEventsTest {

    @Test
    fun closingTheErrorPromptIsTitledWithTheShownMessage() {
        val event = StampGiftingErrorDialogCloseEvent("Er ging iets mis")

        assertEquals(AnalyticsEvent.COMPONENT_INTERACTION, event.name)
        assertEquals("close", event.params[1].value)
        assertEquals("Er ging iets mis", event.params.last().value)
    }
}
