/*
 * Refreshing only re-sends the view model's screen-view event to its tracker.
 */
package app.alternatives

import app.cooking.AlternativeIngredientViewModel

class AlternativeIngredientRefreshHandler(private val viewModel: AlternativeIngredientViewModel) {

    fun refresh() {
        viewModel.eventTracker.track(viewModel.screenViewEvent)
    }
}
