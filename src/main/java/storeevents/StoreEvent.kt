package storeevents

import app.tracking6.AnalyticsEvent

/** The store a handscanner screen is used in, by its number. */
data class StoreEvent(val storeNumber: Int) : AnalyticsEvent
