/*
 * Reports A/B test exposure once per delegate when lanes arrive: the overview test on the first
 * Content state, and the rectangular-bubbles test on the first Content state that holds a bubbles
 * lane; non-Content states do nothing.
 */
package app.cooking.overview

import experiments.Experiments
import app.home.LaneState
import app.home.lanes.BubblesLaneViewData

class HandleLaneStateUpdates(
    private val state: LaneState,
    private val delegate: CookingOverviewStateDelegate
) {
    suspend operator fun invoke() {
        if (state !is LaneState.Content) {
            return
        }
        val overviewAbTest = delegate.overviewAbTestDelegate
        if (!overviewAbTest.visited) {
            // visited is set before the use case runs, so a later Content state never reports this
            // test again.
            overviewAbTest.visited = true
            overviewAbTest.useCase(Experiments.CookingOverviewWithUltraversSolroVel)
        }

        val rectangularBubblesAbTest = delegate.rectangularBubblesTestDelegate
        if (!rectangularBubblesAbTest.visited &&
            state.lanes.any { laneViewData ->
                laneViewData is BubblesLaneViewData
            }) {
            rectangularBubblesAbTest.visited = true
            rectangularBubblesAbTest.useCase.invoke(Experiments.RectangularBubblesDesignOnCookingHome)
        }
    }
}
