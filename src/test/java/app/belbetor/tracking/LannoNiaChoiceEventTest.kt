/*
 * Builds a LannoNiaChoiceEvent for each Choice and compares its action with an OtherAction holding
 * "click crate" or "click bottle". The component's team, ListAndOrders, is checked on the crate
 * event only.
 */
package app.belbetor.tracking

import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.ComponentInteraction.ActionType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bottle-or-crate choice is tracked as a button click named after the choice. */
class LannoNiaChoiceEventTest {

    @Test
    fun eachChoiceIsTrackedUnderItsOwnAction() {
        val crate = LannoNiaChoiceEvent(LannoNiaChoiceEvent.Choice.Crate)

        assertEquals(ActionType.OtherAction("click crate"), crate.action)
        assertEquals(ActionType.OtherAction("click bottle"), LannoNiaChoiceEvent(LannoNiaChoiceEvent.Choice.Bottle).action)
        assertEquals(ComponentTeam.ListAndOrders, crate.component.team)
    }
}
