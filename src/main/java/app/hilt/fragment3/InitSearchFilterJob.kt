/*
 * Runs the view model's campaign visit counter once with the RemoveRecipeRecentlySearched
 * experiment's instance.
 */
package app.hilt.fragment3

import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.CoroutineScope

private class InitSearchFilterJob(
    private val viewModel: RecipeSearchViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.countCampaignVisitUseCase(ExperimentRegistry.RemoveRecipeRecentlySearched.instance)
    }
}
