package nl.ah.appie.analytics

import analytics11.AnalyticsListener
import android.net.Uri
import app.privacy.preferences.PrivacyPreferences
import app.tracking6.AnalyticsEvent
import app.tracking6.AnalyticsEventHandler
import app.tracking6.EventTracker

/**
 * The app's tracker: hands each event to every registered handler of its type that the current
 * privacy settings allow, and passes the handler's log entry to the listener.
 */
class AnalyticsTracker(
    private val privacyPreferences: PrivacyPreferences,
    private val handlers: Set<AnalyticsEventHandler<*>>,
    private val listener: AnalyticsListener,
) : EventTracker {

    override fun track(event: AnalyticsEvent) {
        val privacyConfig = privacyPreferences.config
        handlers.forEach { handler ->
            if (handler.eventType.isInstance(event) && handler.canHandle(privacyConfig)) {
                @Suppress("UNCHECKED_CAST")
                val typedHandler = handler as AnalyticsEventHandler<AnalyticsEvent>
                typedHandler.handle(event)
                typedHandler.mapEvent(event)?.let(listener::onEntry)
            }
        }
    }

    /** None of the handlers takes a referrer. */
    override fun trackReferrer(referrer: Uri) {
    }
}
