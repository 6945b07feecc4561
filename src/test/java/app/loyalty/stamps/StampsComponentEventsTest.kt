/*
 * Checks the analytics maps built by SavingBoosterToggleEvent and NewListStartTracking, key by
 * key.
 */
package app.loyalty.stamps

import app.lists.tracking.NewListStartTracking
import org.junit.Assert.assertEquals
import org.junit.Test

class StampsComponentEventsTest {

    @Test
    fun theSavingBoosterSwitchIsSentAsAClickOnTheStampsHeader() {
        val map = SavingBoosterToggleEvent(enabled = false).toAnalyticsMap()

        assertEquals("click", map["componentAction"])
        // With enabled set to false the inner text is still the activation label; only the title
        // reflects the disabled switch.
        assertEquals("2x Sneller sparen geactiveerd", map["componentInnerText"])
        assertEquals("disable saving booster", map["componentTitle"])
    }

    @Test
    fun startingANewFavoritesListIsSentWithItsOwnAction() {
        val map = NewListStartTracking().toAnalyticsMap()

        assertEquals("initialize new list", map["componentAction"])
        assertEquals("Maak een nieuw lijstje", map["componentInnerText"])
    }
}
