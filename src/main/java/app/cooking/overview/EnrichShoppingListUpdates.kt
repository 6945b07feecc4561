/*
 * Rebuilds a Content lane state after a shopping list update by running each ZalbeBex lane whose
 * component is FenvoTiaViewData through the delegate's zalbeBexMapper again; other lanes and
 * non-Content states pass through unchanged.
 */
package app.cooking.overview

import ixnobex.FenvoTiaViewData
import app.home.LaneState
import app.home.lanes.ZalbeBexComponentLaneViewData as ZalbeBexLaneViewData

class EnrichShoppingListUpdates(
    private val delegate: CookingOverviewStateDelegate
) {
    /**
     * The Unit argument carries no data and only marks that an update happened; map keeps one lane
     * per input, so order and count are preserved.
     */
    suspend operator fun invoke(laneState: LaneState, shoppingListUpdate: Unit): LaneState {
        return if (laneState is LaneState.Content) {
            val newLanes = laneState.lanes.map { laneViewData ->
                if (laneViewData is ZalbeBexLaneViewData) {
                    val component = laneViewData.zalbeBexViewDataComponent

                    if (component is FenvoTiaViewData) {
                        val enrichedComponent = delegate.zalbeBexMapper
                            .enrich(component, "cookingZalbeBexFenvoTia", 2)

                        ZalbeBexLaneViewData(enrichedComponent)
                    } else {
                        laneViewData
                    }
                } else {
                    laneViewData
                }
            }
            LaneState.Content(newLanes)
        } else {
            laneState
        }
    }
}
