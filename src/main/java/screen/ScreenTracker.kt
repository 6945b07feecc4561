/*
 * Wraps an EventTracker, exposed as tracker; it adds no methods.
 */
package screen

import app.tracking6.EventTracker

class ScreenTracker(val tracker: EventTracker)
