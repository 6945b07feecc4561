/*
 * On a checked toggle, passes a list holding just the recommended-recipes lane to the quick lanes
 * update; an unchecked toggle does nothing.
 */
package app.dispatch

import app.cooking.overview.CookingOverviewViewModel
import app.menu.state.LaneType

internal class RecommendedRecipesToggleAction(private val viewModel: CookingOverviewViewModel) : Function1<Boolean, Unit> {
    public override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            viewModel.quickLanes.updateQuickLanes(listOf(LaneType.RECOMMENDED_RECIPES))
        }
    }
}
