/*
 * Checks the events built by ScratchCardComponent and ExitButtonComponent, reading each parameter
 * by its key rather than by its position.
 */
package app.scratchcard2

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The scratch-card screen's events: the card's id in the section, the action and title each button sends. */
class ScratchCardEventsTest {

    /**
     * single fails the test when the key is missing or sent more than once, so each lookup also
     * checks that the key appears exactly once.
     */
    private fun AnalyticsEvent2.param(key: EventParamKey): Any? = params.single { it.key == key }.value

    @Test
    fun scratchingTheCardReportsTheScratchActionUnderTheCardsSection() {
        val event = ScratchCardComponent(42L)

        assertEquals(AnalyticsEvent.COMPONENT_INTERACTION, event.name)
        assertEquals("digital savings - 42", event.param(EventParamKey.COMPONENT_SECTION))
        assertEquals("scratch_card", event.param(EventParamKey.COMPONENT_TITLE))
        assertEquals("scratching", event.param(EventParamKey.COMPONENT_REFERENCE))
        // Neither a context nor an origin is set on this event.
        assertNull(event.context)
        assertNull(event.origin)
    }

    @Test
    fun theErrorScreensExitButtonNamesTheErrorAsItsReference() {
        val event = ExitButtonComponent(7L)

        assertEquals("click", event.param(EventParamKey.COMPONENT_ACTION))
        assertEquals("exit_button", event.param(EventParamKey.COMPONENT_TITLE))
        // The reference is a fixed text: the id 7 appears in none of the three values checked.
        assertEquals("helaas er ging iets mis", event.param(EventParamKey.COMPONENT_REFERENCE))
    }
}
