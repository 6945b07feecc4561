package app.analytics.events5

import my.AnalyticsEvent
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lane's show-all taps are component interactions: the lane's base params, then their own component type and title. */
class ShowAllLaneClickEventTest {

    @Test
    fun showAllTapsReportTheirTypeAndTitleAfterTheLaneParams() {
        val base = listOf("mijn voorbeeld markt", "click", "home")

        assertEquals(AnalyticsEvent.COMPONENT_INTERACTION, ShowAllOverviewClickEvent.name)
        assertEquals(base + listOf("button", "overview page"), ShowAllOverviewClickEvent.params.map { it.value })
        assertEquals(base + listOf("link", "bekijk alles"), MyAhLaneShowAllLinkClickEvent.params.map { it.value })
        assertEquals(EventParamKey.COMPONENT_TYPE, MyAhLaneShowAllLinkClickEvent.params[3].key)
        // each event copies the lane's list before adding to it
        assertEquals(3, ShowAllOverviewClickEvent.parameters.size)
    }
}
