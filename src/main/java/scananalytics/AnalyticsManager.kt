package scananalytics

import app.barcode2.BarcodeScannedEvent
import app.loyalty.stamps.StampsActionEvent
import app.tracking6.EventTracker
import my.InteractionKind

/**
 * The scanner screen's tracking: every scanned code (or the kind of code) becomes a barcode event,
 * a purchase-stamps scan also a stamps interaction.
 */
class AnalyticsManager(private val eventTracker: EventTracker) {
    fun trackBarcode(barcode: String) = eventTracker.track(BarcodeScannedEvent(barcode))

    fun logStampsAction(interactionKind: InteractionKind) = eventTracker.track(StampsActionEvent(interactionKind))
}
