/*
 * Checks the analytics map and summary of several component interaction events: a clear-list click
 * sent through a recording tracker, components mapped directly through toComponentInfo, the inbox
 * view event, and recipe and edit-order clicks. The assertions pin the key names and the string
 * values of toAnalyticsMap.
 */
package app.analytics.event

import app.analytics.events3.ClickClearListEvent
import app.analytics.events5.MessagesInboxEvent
import app.mapper.toComponentInfo
import app.tracking6.EventTracker
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentInteractionTest {

    /**
     * Keeps every tracked event in order and ignores referrers, so a test can read back exactly
     * what was tracked.
     */
    private class RecordingTracker : EventTracker {
        val events = mutableListOf<app.tracking6.AnalyticsEvent>()
        override fun track(event: app.tracking6.AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun aClickOnClearListIsTrackedWithItsComponentInTheAnalyticsMap() {
        val tracker = RecordingTracker()
        // The event goes straight to the tracker, so this checks the event's own mapping rather
        // than any code that decides when to track it.
        tracker.track(ClickClearListEvent())

        val sent = tracker.events.single() as ComponentInteraction
        val map = sent.toAnalyticsMap()
        assertEquals("click clear list", map["componentAction"])
        assertEquals("list and orders - my list", map["componentSection"])
        assertEquals("pop up", map["componentType"])
        // An unset sub type is written as an empty string rather than left out, and this map has
        // exactly 9 keys.
        assertEquals("", map["componentSubType"])
        assertEquals(9, map.size)
        assertEquals("Component Interaction: Other(analyticsName=click clear list)", sent.summary)
    }

    @Test
    fun theSectionReadsTeamAndSectionOnlyWhenBothAreSet() {
        val type = AnalyticsComponent.ComponentType.CustomComponentType("Accordion")
        // A team without a section gives a null section, while a section without a team gives the
        // section's own name.
        assertNull(AnalyticsComponent(team = AnalyticsComponent.ComponentTeam.Messaging, componentType = type)
            .toComponentInfo().componentSection)
        val noTeam = AnalyticsComponent(section = AnalyticsComponent.Section.CustomSection("Lane"), componentType = type)
            .toComponentInfo()
        assertEquals("Lane", noTeam.componentSection)
        assertEquals("Accordion", noTeam.componentType)
    }

    @Test
    fun theInboxIconViewReportsItsFixedTextInTheTitleSlot() {
        val map = MessagesInboxEvent().toAnalyticsMap()
        assertEquals("view", map["componentAction"])
        assertEquals("", map["componentInnerText"])
        assertEquals("Message(s) in inbox", map["componentTitle"])
    }

    @Test
    fun aRecipeCardsAddToCartAndALanesShowAllLinkToTheirPages() {
        val addToCart = app.tracking.recipe.AddToCartEvent(42).toAnalyticsMap()
        assertEquals("click", addToCart["componentAction"])
        // The target url is built from recipe id 42, and the same id is sent as the string 42 in
        // componentAdditional.
        assertEquals("/recepten/detail/42/ingredienten", addToCart["componentTargetUrl"])
        assertEquals("42", addToCart["componentAdditional"])
        val showAll = app.events2.RecipeLaneShowAllClickEvent("Snel klaar").toAnalyticsMap()
        assertEquals("Snel klaar", showAll["componentTitle"])
        // The expected url runs the lane title through TextNormalizer.toSlug, so this check
        // follows whatever that function returns.
        assertEquals("/recepten/" + app.helpers.TextNormalizer.toSlug("Snel klaar"), showAll["componentTargetUrl"])
        assertEquals("click edit order", app.tracking.EditOrderClickEvent().toAnalyticsMap()["componentAction"])
    }
}
