/*
 * Wraps a single EventTracker, exposed through a read-only property.
 */
package app.analytics12

import app.tracking6.EventTracker

class AnalyticsHolder(
    val analyticsTracker: EventTracker
)
