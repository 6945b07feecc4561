/*
 * Custom tracking event named barcode_scanner that carries the scanned barcode as its label and no
 * attributes.
 */
package app.barcode2

import app.batch.CustomEvent
import app.batch.Attribute

class BarcodeScannedEvent(@JvmField val barcode: String) : CustomEvent {
    override val eventName = "barcode_scanner"

    override val eventAttributes = emptyList<Attribute<*>>()

    override val label = barcode
}
