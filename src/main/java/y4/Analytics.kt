/*
 * Holds an EventTracker for callers to reach as eventTracker.
 */
package y4

import app.tracking6.EventTracker

class Analytics(val eventTracker: EventTracker)
