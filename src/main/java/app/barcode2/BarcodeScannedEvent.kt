package app.barcode2

import app.batch.CustomEvent
import app.batch.EventAttribute

/**
 * Sent under the name "barcode_scanner" with no attributes; the barcode travels only as the label.
 */
class BarcodeScannedEvent(@JvmField val barcode: String) : CustomEvent {
    override fun getEventName() = "barcode_scanner"

    override fun getEventAttributes() = emptyList<EventAttribute>()

    override fun getLabel() = barcode
}
