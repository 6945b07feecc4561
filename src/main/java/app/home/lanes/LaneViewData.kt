package app.home.lanes

/**
 * Represents view data for a set lane.
 */
public sealed interface LaneViewData
