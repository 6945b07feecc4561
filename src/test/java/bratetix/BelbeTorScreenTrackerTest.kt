/*
 * Sends a product popup, an error popup and the checkout to BelbeTorScreenTracker, which forwards
 * each as one event to a collecting fake tracker. The test checks the event types and the path
 * each event is named by.
 */
package bratetix

import android.net.Uri
import app.analytics.event.ScreenView
import app.hilt.injection.LogLevel
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import velvetia.PopupScreen
import velvetia.ProductPopupScreen

/** Each scan screen and popup is tracked as one screen view named by its path. */
class BelbeTorScreenTrackerTest {

    @Test
    fun popupsAreTrackedByTheirPaths() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = BelbeTorScreenTracker(object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        })

        // The path is built from the item's nasaNr and description: ".../42/cola".
        tracker.showProductPopup(Item(barcode = "871", nasaNr = "42", description = "cola"), isUserLoggedIn = true)
        // The error code "BAD_SCAN code" appears in the path as "bad-scan-code": lowercased, with
        // the underscore and the space turned into hyphens.
        tracker.showErrorPopup(null, "message", LogLevel.SCAN_ERROR, "BAD_SCAN code")
        tracker.showCheckout()

        // Only the two popups are checked by class; the checkout is checked only by its path.
        assertEquals(listOf(ProductPopupScreen::class, PopupScreen::class), tracked.take(2).map { it::class })
        assertEquals(
            listOf("/producten/product-popup/42/cola", "/scan-error-popup/bad-scan-code", "/velvetia/checkout"),
            tracked.map { (it as ScreenView).screenName },
        )
    }
}
