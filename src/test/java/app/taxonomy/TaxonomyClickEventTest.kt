/*
 * Plain JUnit checks of two analytics events: the map built by a taxonomy click and the parameter
 * values of a titled lane.
 */
package app.taxonomy

import lanes.TitledLane
import org.junit.Assert.assertEquals
import org.junit.Test

class TaxonomyClickEventTest {

    @Test
    fun aCategoryClickIsReportedInItsScreensSectionWithAOneBasedLabel() {
        // Index 0 becomes the label 1:Fruit, one-based and joined to the title with a colon. The
        // section joins a fixed prefix to the screen name with " - ".
        val map = TaxonomyClickEvent(TaxonomyEventParams(index = 0, title = "Fruit", taxonomyScreenName = "groente-fruit")).toAnalyticsMap()

        assertEquals("click", map["componentAction"])
        assertEquals("assortment and search - groente-fruit", map["componentSection"])
        assertEquals("1:Fruit", map["componentTitle"])
    }

    @Test
    fun aLaneCardClickReportsItsOneBasedSlotAndTheLane() {
        val event = TitledLane(cardPosition = 2, laneTitle = "Aanbevolen")

        // Card position 2 is reported as "3"; the params come in the order slot, lane title,
        // action, and there is no separate actionType.
        assertEquals(listOf("3", "Aanbevolen", "click"), event.params.map { it.value })
        assertEquals(null, event.actionType)
    }
}
