/*
 * Checks two scratch-card analytics events by the values they send, for a set card id and status.
 */
package app.scratchcard

import app.scratching.CardStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class ScratchCardEventsTest {

    @Test
    fun theTabScreenSendsTheOverviewParamsThenTheTabTitle() {
        val values = ScratchStateScreen(42L, CardStatus.Redeemed).params.map { it.value }

        // For card 42 with status Redeemed, the id appears only in the third value, "digital
        // savings - 42", and the Redeemed status gives the last value.
        assertEquals(listOf("button", "click", "digital savings - 42", "overview", "verzilverd"), values)
    }

    @Test
    fun anErrorDialogIsAViewOfAPopUpTitledAfterTheDialog() {
        val map = ErrorDialogView(title = "Oeps", text = "Probeer het later opnieuw").toAnalyticsMap()

        assertEquals("view", map["componentAction"])
        assertEquals("Oeps", map["componentTitle"])
        assertEquals("Probeer het later opnieuw", map["componentInnerText"])
    }
}
