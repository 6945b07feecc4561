package analytics

import app.debitcard.tracking.ConnectCardCloseEvent
import app.debitcard.tracking.ConnectSeldeNexEvent
import app.tracking6.EventTracker

/**
 * the push enrollment confirmation's events (solnoto/SolnoToViewModel): a member sent to
 * connect a loyalty card, the connect screen closed; [eventTracker] sends the confirmation's button clicks.
 */
class PushConfirmationAnalyticsManager(val eventTracker: EventTracker) {
    fun sendConnectSeldeNexEvent() = eventTracker.track(ConnectSeldeNexEvent)

    fun sendConnectCardCloseEvent() = eventTracker.track(ConnectCardCloseEvent)
}
