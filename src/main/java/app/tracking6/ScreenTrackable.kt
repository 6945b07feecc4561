/*
 * Items that report an event type and an optional identifying context.
 */
package app.tracking6

import B3.AnalyticsContext
import tracking.AnalyticsEventType

public interface ScreenTrackable {
    public fun getIdentifierSource(): AnalyticsEventType
    public fun getIdentifier(): AnalyticsContext?
}
