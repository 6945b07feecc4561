/*
 * Checks how ModelEventTracker turns rich-content models into promotion events, sent through an
 * EventTracker that only records them. trackView yields a ViewTitleItem whose promotion carries
 * the model's title and the position passed in. trackTap yields a ClickTitleItem for a sponsored
 * model and a ClickTitleAction for a rich product model.
 */
package app.bramefen

import analytics.events.ClickTitleAction
import analytics.events.ClickTitleItem
import analytics.events.ViewTitleItem
import android.net.Uri
import app.image.ImageModel
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import product.model.RichContentModel

/** Rich-content rows are tracked as promotions named by their title at the row's position. */
class ModelEventTrackerTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = ModelEventTracker(object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) = Unit
    })

    /**
     * Of the strings, only the last one is asserted on, where it shows up as promotion.name.
     */
    private val sponsored = RichContentModel.SponsoredProductsModel(
        ImageModel(), ImageModel(), emptyList(), "kaas", "", "", "Kaas van de week",
    )
    private val rich = RichContentModel.RichContentProductModel(
        ImageModel(), ImageModel(), emptyList(), "wijn", "", "", "Wijn bij het eten",
    )

    @Test
    fun viewOfSponsoredRowIsTrackedWithTitleAndPosition() {
        tracker.trackView(sponsored, 3)

        // single fails the test if the view produced more or fewer than one event.
        val event = tracked.single() as ViewTitleItem
        assertEquals("Kaas van de week", event.promotion.name)
        assertEquals(3, event.promotion.listIndexOnPage)
    }

    @Test
    fun tapIsTrackedAsTheEventOfTheRowsKind() {
        tracker.trackTap(sponsored, 0)
        tracker.trackTap(rich, 1)

        // tracked keeps call order, so index 0 is the sponsored tap and index 1 the rich one.
        assertTrue(tracked[0] is ClickTitleItem)
        assertTrue(tracked[1] is ClickTitleAction)
        assertEquals("Wijn bij het eten", (tracked[1] as ClickTitleAction).promotion.name)
    }
}
