/*
 * Turns a tap on a lane title into one navigation action, a direct link when the lane has one and
 * otherwise a recipe search.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import ixnobex.RecipeLaneViewData
import lane.item.LaneSection

class LaneTitleHandler(
    private val receiver: ZalbeBexViewModel,
) : Function2<LaneSection, String, Unit> {
    override fun invoke(lane: LaneSection, laneTitle: String) {
        // Expects the lane to be a RecipeLaneViewData; the cast throws for any other LaneSection.
        val recipeLane = lane as RecipeLaneViewData
        // A blank link counts as absent. For example, " " leads to the search branch, which
        // carries the whole lane and laneTitle.
        val action = if (recipeLane.link.isNotBlank()) {
            ZalbeBexAction.ZalbeBexRecipeLink(
                link = recipeLane.link
            )
        } else {
            ZalbeBexAction.ZalbeBexRecipeSearch(
                recipeLaneViewData = recipeLane,
                title = laneTitle
            )
        }
        receiver.actions.emit(action)
    }
}
