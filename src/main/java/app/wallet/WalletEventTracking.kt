package app.wallet

import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

/** Sends [event] to the tracker, under the name the wallet's result listeners call. */
internal fun EventTracker.trackEvent(event: AnalyticsEvent) = track(event)
