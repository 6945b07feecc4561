package analytics

import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackedEventTest {

    @Test
    fun theScanMenuClicksAreOneCustomEventThatDifferOnlyInTheirDescription() {
        val events = listOf(BelbetorClickEvent, QrCodeClickEvent)

        events.forEach {
            assertEquals(AnalyticsEvent.CUSTOM_EVENT_1, it.name)
            assertEquals(AppSection.NAVIGATION_HEADER_SCAN_MENU, it.section)
            assertEquals(ActionType.BUTTON_CLICK, it.actionType)
        }
        assertEquals(
            listOf(listOf("Zelfscannen in de winkel"), listOf("QR-code of streepjescode scannen")),
            events.map { event -> event.params.map { it.value } },
        )
    }
}
