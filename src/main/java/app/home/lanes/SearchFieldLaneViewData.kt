/*
 * Data-free singleton marking where the search field lane sits among lanes.
 */
package app.home.lanes

public data object SearchFieldLaneViewData : LaneViewData
