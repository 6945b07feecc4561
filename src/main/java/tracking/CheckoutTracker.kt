package tracking

import app.tracking6.EventTracker

/** The handscanner checkout's tracking: the tracker its payment events go to. */
class CheckoutTracker(val analytics: EventTracker) {

    /** The tracker the checkout screen's events go to. */
    val tracker: EventTracker
        get() = analytics

    /** The checkout's page name in the analytics. */
    fun pageName(): String = PAGE_NAME

    private companion object {
        const val PAGE_NAME = "zelfscan/afrekenen"
    }
}
