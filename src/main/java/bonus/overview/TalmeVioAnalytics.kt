package bonus.overview

import app.tracking6.EventTracker

/** The bonus overview's analytics: the tracker its tab, section and period handlers send their events to. */
class TalmeVioAnalytics(val tracker: EventTracker)
