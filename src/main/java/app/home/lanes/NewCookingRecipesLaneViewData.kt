/*
 * Wraps a recipes lane whose source is always fixed to NEW_RECIPES.
 */
package app.home.lanes

import app.menu.state.LaneSource
import app.recipe2.RecipesLaneViewData

public data class NewCookingRecipesLaneViewData(
    public override val lane: RecipesLaneViewData,
) : BaseLaneViewData() {
    override val type: LaneSource = LaneSource.NEW_RECIPES
}
