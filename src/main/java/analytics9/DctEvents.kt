/*
 * Sends debit card tokenization analytics events through one EventTracker. Each method wraps its
 * input in a tracking event object and hands it to eventTracker.track. The companion holds two
 * preset value sets, push and pull, which callers pass to the methods that take AnalyticsValues.
 */
package analytics9

import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
import app.debitcard.tracking.DebitCardConnectedEvent
import app.debitcard.tracking.DebitCardProcessingRequest
import app.debitcard.tracking.ErrorNotificationEvent
import app.debitcard.tracking.ProcessingRequest
import app.debitcard.tracking.ReturnToBankEvent
import my.AppScreen
import app.tracking6.EventTracker

class DctEvents(
    val eventTracker: EventTracker
) {

    fun trackConnected(analyticsValues: AnalyticsValues) {
        // Example: with pushAnalytics the path becomes "/dct/push/processing-request/connected".
        val path = analyticsValues.screenViewPrefix + "/processing-request/connected"
        eventTracker.track(ProcessingRequest(path))
    }

    // the enrollment's request, its failure, the immediate return to the bank and the
    // finished screen's button (app/debitcard/enrollment/EnrollmentViewModel).
    fun processingRequest(analyticsValues: AnalyticsValues) = eventTracker.track(DebitCardProcessingRequest(analyticsValues))

    fun errorRequest(category: String) = eventTracker.track(ErrorNotificationEvent(category))

    /**
     * Always passes false, since this method takes no input to choose otherwise.
     */
    fun immediateRedirectToBankApp() = eventTracker.track(ReturnToBankEvent(false))

    /**
     * Sends the fixed label "start shopping" with the subCategory of the given values.
     */
    fun trackStartShopping(analyticsValues: AnalyticsValues) =
        eventTracker.track(DebitCardConnectedEvent("start shopping", analyticsValues.subCategory))

    companion object {
        val pushAnalytics = AnalyticsValues(
            screenViewPrefix = "/dct/push",
            category = "dct - push",
            subCategory = AppScreen.DCT_PUSH.value
        )

        val pullAnalytics = AnalyticsValues(
            screenViewPrefix = "/dct/pull",
            category = "dct - pull",
            subCategory = AppScreen.DCT_PULL.value
        )
    }
}
