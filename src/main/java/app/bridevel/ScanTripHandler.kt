/*
 * Runs after a scan returns a trip: it records that a product has been scanned since install, and
 * when there is no prompt and the found item passes hasNoBokOrAikFlag, it sends analytics events.
 */
package app.bridevel

import app.belbetor.rules.hasNoBokOrAikFlag
import my.ActionType
import nl.ah.appie.dto.belbetor.Trip
import preferences.putBoolean
import bratetix.FirstScanEvent
import trips.findItem

class ScanTripHandler(
    private val repository: BelbetorTripRepository,
    private val barcode: String
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val trip = input as Trip
        val prefs = repository.prefs.settingsPreferences
        // Read before the flag is set, so the first-scan event still fires on the scan that sets
        // it.
        val hadInstalledScan = prefs.getBoolean("scanned_any_product_since_install", false)
        if (!prefs.getBoolean("scanned_any_product_since_install", false)) {
            prefs.putBoolean("scanned_any_product_since_install", true)
        }
        if (trip.prompt == null) {
            val item = trip.findItem(barcode)
            if (item != null && item.hasNoBokOrAikFlag()) {
                val wasReady = repository.ready
                val analytics = repository.belbetorAnalyticsManager
                if (!hadInstalledScan) {
                    analytics.eventTracker.track(FirstScanEvent())
                }
                // When the repository was ready, start-usage is tracked before the scan event;
                // ready then becomes false, so later scans send only the scan event.
                val actions = when {
                    wasReady -> listOf(ActionType.BELBETOR_START_USAGE, ActionType.BELBETOR_SCAN_PRODUCT)
                    else -> listOf(ActionType.BELBETOR_SCAN_PRODUCT)
                }
                actions.forEach { actionType ->
                    analytics.eventTracker.track(analytics.createItemState(actionType, item))
                }
                repository.ready = false
            }
        }
    }
}
