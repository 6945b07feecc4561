package app.home.lanes

import ixnobex.ZalbeBexViewDataComponent

/**
 * Lane view data wrapping a flex page component.
 */
public data class ZalbeBexComponentLaneViewData(
    public val zalbeBexViewDataComponent: ZalbeBexViewDataComponent,
) : LaneViewData
