/*
 * Forwards service-platform events to the search events repository on a background coroutine, but
 * only for users in the Netherlands who allowed personalized content. Product events are saved as
 * action events and impression events as impression events; any other ServiceEvent is dropped.
 * Save failures are logged and swallowed, and no analytics log entry is produced.
 */
package app.analytics.serviceplatform

import analytics11.AnalyticsLogEntry
import kotlinx.coroutines.Dispatchers
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig
import app.region.Region
import app.region.RegionRepository
import app.zsp.event.ServiceEvent
import app.zsp.event.ServicePlatformImpressionEvent
import app.zsp.event.ServiceProductEvent
import logging.Logger
import searchevents.SearchEventsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracking6.AnalyticsEventHandler

class ServicePlatformEventTrackerDelegate(
    private val regionRepository: RegionRepository,
    private val searchEventsRepository: SearchEventsRepository,
) : AnalyticsEventHandler<ServiceEvent>(ServiceEvent::class) {

    /**
     * Each save is launched fire-and-forget, so handle returns before the repository call
     * completes.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Both conditions must hold; a non-Dutch region or any privacy choice other than ALLOWED
     * disables handling.
     */
    override fun canHandle(privacyConfig: PrivacyConfig): Boolean {
        return regionRepository.getRegion() == Region.NETHERLANDS &&
                privacyConfig.personalizedContentChoice == PrivacyChoice.ALLOWED
    }

    override fun handle(event: ServiceEvent) {
        // Checked first, so an event matching both types would take the action-event path.
        if (event is ServiceProductEvent) {
            scope.launch {
                try {
                    searchEventsRepository.saveActionEvent(event)
                } catch (e: Exception) {
                    Logger.error(e, "Failed to send service platform action event: $event")
                }
            }
        } else if (event is ServicePlatformImpressionEvent) {
            scope.launch {
                try {
                    searchEventsRepository.saveImpressionEvent(event)
                } catch (e: Exception) {
                    Logger.error(e, "Failed to send service platform impression event: $event")
                }
            }
        }
    }

    /**
     * Returns null for every event, so nothing is mapped into a log entry.
     */
    override fun mapEvent(event: ServiceEvent): AnalyticsLogEntry? {
        return null
    }
}
