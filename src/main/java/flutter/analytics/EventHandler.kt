/*
 * Turns an incoming analytics event into up to two tracked events, both passed to the
 * EventTracker. Its Firebase parameter map is parsed by EventParser, and its server event is
 * mapped to an interaction event. Failures are returned as a Result, not thrown.
 */
package flutter.analytics

import analytics5.AnalyticsEvent
import analytics5.EventPayloadMapper
import nl.ah.ah_analytics.AHAnalyticsException
import app.tracking6.EventTracker

class EventHandler(
    private val eventTracker: EventTracker,
    private val firebaseEventBuilder: EventParser,
    private val interactionEventBuilder: FlutterEventMapper,
) : EventPayloadMapper {
    /**
     * Returns success(true) even when neither part is present. Exceptions that are not
     * AHAnalyticsException are wrapped as Generic, using their toString text.
     */
    override fun toPayload(event: AnalyticsEvent): Result<Boolean> = try {
        event.firebaseParams?.also {
            eventTracker.track(firebaseEventBuilder.parseEvent(it))
        }
        // This runs after the Firebase event is tracked, so a failure here still leaves that event
        // recorded.
        event.serverV3Event?.let { interactionEventBuilder.toInteractionEvent(it) }?.also {
            eventTracker.track(it)
        }
        Result.success(true)
    } catch (e: AHAnalyticsException) {
        Result.failure(e)
    } catch (e: Exception) {
        Result.failure(AHAnalyticsException.Generic(e.toString()))
    }
}
