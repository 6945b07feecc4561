package app.orderscreen

import app.tracking6.EventTracker

/**
 * Sends order header clicks to the event tracker, one event per call.
 */
class OrderScreenTracker(
    internal val eventTracker: EventTracker,
) {
    fun trackScreen(screen: Screen) {
        eventTracker.track(OrderModeScreen(screen))
    }

    fun trackStoreOrOnline(isOnline: Boolean, screen: Screen) {
        eventTracker.track(StoreOrOnlineScreen(isOnline, screen))
    }

    // No shopping intent chosen yet: the intent modal's view with no mode.
    fun trackMissingGarleTro() {
        eventTracker.track(FirstTimeScreen(null))
    }

    /** the bonus tab's push opt-in prompt was declined. */
    fun onPushOptInPromptOptedOut() {
        eventTracker.track(PushOptInPromptOptOut())
    }
}
