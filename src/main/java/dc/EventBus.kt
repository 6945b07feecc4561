/*
 * Holds the EventTracker it is given, exposed as tracker.
 */
package dc

import app.tracking6.EventTracker

class EventBus(val tracker: EventTracker)
