/*
 * Lane that shows a list of quick-entry headers, such as fridge or magazine.
 */
package app.home.lanes

public data class QuickEntryLaneViewData(
    public val items: List<LaneHeaderViewData>,
) : LaneViewData
