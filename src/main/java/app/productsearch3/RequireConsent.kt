/*
 * Casts the dependency's shopping list repository to CountCampaignVisitUseCaseImpl and executes it
 * with one experiment instance; the cast requires that concrete type.
 */
package app.productsearch3

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.ExperimentRegistry

internal class RequireConsent(
    private val viewModel: ProductSearchViewModel,
) {
    suspend operator fun invoke() {
        (viewModel.deps.getShoppingListRepository() as CountCampaignVisitUseCaseImpl).execute(
            ExperimentRegistry.ProductCategoriesOnSearchHistoryScreen.instance
        )
    }
}
