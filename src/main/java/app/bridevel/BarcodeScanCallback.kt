package app.bridevel

import nl.ah.appie.dto.belbetor.Trip

/**
 * Callback for barcode scan completion
 */
class BarcodeScanCallback(
    private val callback: (Trip) -> Unit,
    private val trip: Trip,
) {
    fun notifyCallback() {
        // Invokes the callback with the trip captured at construction, once per call.
        callback.invoke(trip)
    }
}
