package tracking

import app.tracking6.AnalyticsEvent

/** A view of the page at [path]. */
data class PageViewEvent(val path: String) : AnalyticsEvent
