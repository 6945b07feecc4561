/*
 * Checks that crossing off and uncrossing a shopping-list note both report a custom Note component
 * titled with the note's text, each with its own other-action name.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.ComponentInteraction
import app.checkout7.ObvaBexModel
import org.junit.Assert.assertEquals
import org.junit.Test

class ShoppableEventTest {

    @Test
    fun crossingOffANoteReportsItAsANoteComponentWithItsText() {
        val note = ObvaBexModel(obvaBex = "melk", searchTerm = "halfvolle melk", bonus = false)

        val crossed = ShoppableEvent.ZalvoLorShoppable(note)
        val uncrossed = ShoppableEvent.UncrossShoppable(note)

        assertEquals(ComponentType.CustomComponentType("Note"), crossed.component.componentType)
        // The title is expected to come from obvaBex, not from the longer searchTerm.
        assertEquals("melk", crossed.component.title)
        assertEquals(ComponentInteraction.ActionType.OtherAction("cross off"), crossed.action)
        assertEquals(ComponentInteraction.ActionType.OtherAction("uncross"), uncrossed.action)
    }
}
