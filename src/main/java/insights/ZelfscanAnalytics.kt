package insights

import app.tracking6.EventTracker

/** The handscanner screens' analytics: the tracker their events go to. */
class ZelfscanAnalytics(val tracker: EventTracker)
