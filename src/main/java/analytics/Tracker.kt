package analytics

import app.tracking6.EventTracker

/** The football passion screens' analytics: their page views go to the app's tracker. */
class Tracker(val trackingState: EventTracker)
