/*
 * Stores a trip with a dispatch function and passes that trip to it when notified.
 */
package app.bridevel

import app.ui.components.DispatchFunction3
import nl.ah.appie.dto.belbetor.Trip

/**
 * Callback for successful trip refresh
 */
class TripRefreshCallback(
    private val callback: DispatchFunction3,
    private val trip: Trip,
) {
    /**
     * Each call resends the trip captured at construction.
     */
    fun notifyCallback() {
        callback.invoke(trip)
    }
}
