/*
 * Builds one bubble view-data fixture and checks the params of BubbleClickEvent by key, together
 * with its promotion, so the order of the params in the list isn't asserted here.
 */
package app.analytics.events4

import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubbleType
import app.model.Bubble
import app.model.BubbleCollection
import image.source.ImageSource
import java.time.LocalDate
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** A tap on a story bubble: the lane's shared params, then the tap's, and the promotion at its place in the lane. */
class BubbleClickEventTest {

    @Test
    fun bubbleTapCarriesBaseParamsAndItsPlace() {
        val bubble = BubbleCollectionViewData(
            7, Bubble.Type.PRODUCT, Bubble.Theme.DEFAULT, BubbleType.DEFAULT, "Pasta", 0, false,
            LocalDate.of(2025, 1, 1), null, ImageSource.Url(), BubbleCollection.PHOTO,
        )
        val event = BubbleClickEvent(bubble, index = 2, count = 5)
        // associate keeps the last value for a repeated key, so a duplicate key would hide the
        // earlier value from these checks.
        val params = event.params.associate { it.key to it.value }

        assertEquals("product_bundle", params[EventParamKey.COMPONENT_SUB_SECTION])
        assertEquals("bubble_open", params[EventParamKey.COMPONENT_OPERATION])
        // The index is zero-based while the reference is one-based: index 2 of 5 reads "3/5", and
        // the promotion keeps the raw index 2.
        assertEquals("3/5", params[EventParamKey.COMPONENT_REFERENCE])
        assertEquals("Pasta", event.promotion.id)
        assertEquals(2, event.promotion.indexInList)
    }
}
