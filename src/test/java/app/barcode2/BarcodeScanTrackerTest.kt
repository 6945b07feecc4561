/*
 * Passes a recording EventTracker to BarcodeScanTracker, tracks one barcode and inspects what was
 * recorded.
 */
package app.barcode2

import android.net.Uri
import app.batch.CustomEvent
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A scanned barcode is tracked as the scanner's custom event, the barcode as its label and no attributes. */
class BarcodeScanTrackerTest {

    @Test
    fun aScannedBarcodeIsTrackedAsTheScannerEvent() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {
                tracked.add(event)
            }

            // Referrer tracking is not used by this test.
            override fun trackReferrer(referrer: Uri) = Unit
        }

        BarcodeScanTracker(tracker).trackBarcode("8710400000000")

        // single fails unless exactly one event was tracked, and the cast fails unless that event
        // is a CustomEvent.
        val event = tracked.single() as CustomEvent
        assertEquals("barcode_scanner", event.eventName)
        assertEquals("8710400000000", event.label)
        assertTrue(event.eventAttributes.isEmpty())
    }
}
