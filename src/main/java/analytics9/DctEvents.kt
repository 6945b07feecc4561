package analytics9

import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
import app.debitcard.tracking.ProcessingRequest
import my.AppScreen
import app.tracking6.EventTracker

class DctEvents(
    val eventTracker: EventTracker
) {

    fun trackConnected(analyticsValues: AnalyticsValues) {
        // With pushAnalytics the path becomes "/dct/push/processing-request/connected", so the
        // base path carries no trailing slash.
        val path = analyticsValues.screenViewPrefix + "/processing-request/connected"
        eventTracker.track(ProcessingRequest(path))
    }

    /**
     * Push and pull differ only in path segment, key suffix and screen name.
     */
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
