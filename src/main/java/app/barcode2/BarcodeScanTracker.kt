/*
 * Reports a scanned barcode by sending a BarcodeScannedEvent to the event tracker.
 */
package app.barcode2

import app.tracking6.EventTracker

class BarcodeScanTracker(@JvmField val eventTracker: EventTracker) {
    fun trackBarcode(barcode: String) = eventTracker.track(BarcodeScannedEvent(barcode))
}
