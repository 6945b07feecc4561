package app.common.core.analytics

import app.tracking6.EventTracker

/** The tracker of the debit card enrollment's steps: each event goes to the app's event tracker. */
class AnalyticsTracker(private val eventTracker: EventTracker) : EventTracker by eventTracker
