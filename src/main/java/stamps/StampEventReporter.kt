/*
 * Holds only an event tracker, visible across the module; it declares no methods.
 */
package stamps

import app.tracking6.EventTracker

internal class StampEventReporter(
    internal val eventTracker: EventTracker
)
