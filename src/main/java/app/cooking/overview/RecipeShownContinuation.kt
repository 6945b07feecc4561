/*
 * Runs the campaign use case only while the counter is unvisited, setting the flag first, then
 * tracks a visit on every call.
 */
package app.cooking.overview

import app.experiment.variation.ExperimentRegistry

class RecipeShownContinuation(private val viewModel: CookingOverviewViewModel) {
  suspend operator fun invoke() {
    viewModel.campaignVisitCounter.let {
      if (!it.visited) {
        it.visited = true
        it.useCase.invoke(ExperimentRegistry.AddToCartOnRecipeCards.instance)
      }
    }
    viewModel.campaignVisitTracker.trackVisit()
  }
}
