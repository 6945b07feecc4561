/*
 * Delivers one analytics event that ServerAnalyticsV1EventTracker has already built, using that
 * tracker's repository, preferences and scheduler. With preview enabled the event is posted at
 * once; otherwise it is stored for a later batch.
 */
package app.analytics.server

import analytics4.AnalyticsEvent
import logging.Logger
import app.metadata.MetadataSource
import nl.ah.appie.framework.network.error.RequestException

// Class: SendAnalyticsEventCoroutine
// Super: java.lang.Object
class SendAnalyticsEventCoroutine(
    private val tracker: ServerAnalyticsV1EventTracker,
    private val event: MetadataSource,
    private val storedEvent: AnalyticsEvent
) {
  suspend fun send() {
    val repository = tracker.eventsRepository
    if (tracker.preferences.isPreviewEnabled()) {
      Logger.debug("Going to send $event")
      try {
        repository.sendEventsV1(listOf(storedEvent))
      } catch (e: RequestException) {
        // A failed request is only logged, and the event is dropped.
        Logger.error(e, "Failed to send single analytics event. Event will not be re-sent.")
      }
    } else {
      Logger.info("Going to cache $event")
      repository.storeEvent(storedEvent)
      // For example, the thirtieth stored event brings the count to 30, so the scheduler is told a
      // flush has started.
      if (repository.countEvents() >= 30) tracker.scheduler.onFlushStarted()
    }
  }
}
