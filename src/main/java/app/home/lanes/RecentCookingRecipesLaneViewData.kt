/*
 * Wraps a recipes lane whose source is always fixed to RECENT_RECIPES.
 */
package app.home.lanes

import app.menu.state.LaneSource
import app.recipe2.RecipesLaneViewData

public data class RecentCookingRecipesLaneViewData(
    public override val lane: RecipesLaneViewData,
) : BaseLaneViewData() {
    override val type: LaneSource = LaneSource.RECENT_RECIPES
}
