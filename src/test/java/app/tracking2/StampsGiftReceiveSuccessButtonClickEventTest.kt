/*
 * Checks that StampsGiftReceiveSuccessButtonClickEvent is a component-interaction analytics event
 * with its parameter values in a fixed order. It also checks that two events compare equal only
 * when their button labels match.
 */
package app.tracking2

import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class StampsGiftReceiveSuccessButtonClickEventTest {

    @Test
    fun theButtonClickIsAComponentInteractionOfTheShareStampsScreen() {
        val event = StampsGiftReceiveSuccessButtonClickEvent("Bekijk spaaractie")

        assertEquals(AnalyticsEvent.COMPONENT_INTERACTION, event.name)
        // Order matters here: the label passed to the constructor is the fourth value, and the
        // other four values are not passed in by the test.
        assertEquals(
            listOf("button", "click", "share stamps", "Bekijk spaaractie", "Zegels ontvangen"),
            event.params.map { it.value },
        )
        assertEquals(StampsGiftReceiveSuccessButtonClickEvent("Bekijk spaaractie"), event)
        // A different label makes a different event.
        assertNotEquals(StampsGiftReceiveSuccessButtonClickEvent("Sluiten"), event)
    }
}
