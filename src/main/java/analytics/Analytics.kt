package analytics

import app.tracking6.EventTracker

/** The screens' analytics: the app's event tracker. */
class Analytics(val tracker: EventTracker)
