/*
 * Holds one EventTracker instance and exposes it as a public read-only property.
 */
package analytics14

import app.tracking6.EventTracker

class EventTrackerHolder(val eventTracker: EventTracker)
