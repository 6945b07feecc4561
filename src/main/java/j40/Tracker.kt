package j40

import app.tracking6.EventTracker

/** The football passion screens' analytics: their events go to the app's tracker. */
class Tracker(val androidFramework: EventTracker)
