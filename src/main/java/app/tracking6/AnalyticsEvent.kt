/*
 * Marker type for the events passed to EventTracker.track; it declares no members.
 */
package app.tracking6

public interface AnalyticsEvent
