/*
 * Holds one EventTracker as a public property for callers to read.
 */
package analytics9

import app.tracking6.EventTracker

class ScreenEventTracker(
    val eventTracker: EventTracker
)
