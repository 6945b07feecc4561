package app.home.lanes

/**
 * Represents an empty state of the home page.
 */
public object EmptyLaneViewData : LaneViewData
