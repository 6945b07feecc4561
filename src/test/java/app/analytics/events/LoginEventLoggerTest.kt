/*
 * Wires LoginEventLogger to a tracker that records events, reports one success and then one
 * failure, and checks the tracked actions in that order.
 */
package app.analytics.events

import android.net.Uri
import app.analytics.event.UserActionEvent
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginEventLoggerTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    private val logger = LoginEventLogger(object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) {}
    })

    @Test
    fun eachLoginOutcomeIsTrackedAsAUserActionOfItsOwnType() {
        logger.onLoginSucceeded()
        logger.onLoginFailed()

        // The cast fails if either outcome is tracked as anything other than a UserActionEvent.
        assertEquals(
            listOf(UserActionEvent.AppEventType.LoginSuccessful, UserActionEvent.AppEventType.LoginUnsuccessful),
            tracked.map { (it as UserActionEvent).action },
        )
    }
}
