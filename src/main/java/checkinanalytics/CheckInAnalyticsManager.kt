/*
 * Sends one labeled event per onboarding page view, named "onboarding_" plus the fulfillment
 * type's name in lower case.
 */
package checkinanalytics

import app.checkin.tracking.LabeledEvent
import app.tracking6.EventTracker
import fulfillment.FulfillmentType

class CheckInAnalyticsManager(private val tracker: EventTracker) {

    fun trackOnboardingPage(orderType: FulfillmentType) =
        tracker.track(LabeledEvent("onboarding_" + orderType.name.lowercase()))
}
