package tracking

import app.tracking6.AnalyticsEvent

/** The number of personal bonus items in a paid handscanner basket. */
data class BraleVikItemsEvent(val count: Int) : AnalyticsEvent
