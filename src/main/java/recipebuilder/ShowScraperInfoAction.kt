/*
 * Records a tracking event whose web flag is set when the builder was opened from the scraper; its
 * topic flag is always false.
 */
package recipebuilder

import app.recipes.favorites.AddFavoriteRecipeRoute
import no.RecipeBuilderMode

internal class ShowScraperInfoAction(
    private val viewModel: RecipeBuilderViewModel,
) : () -> Unit{
    override fun invoke() {
        viewModel.eventTracker.track(
            event = AddFavoriteRecipeRoute(
                isRecipeFromWeb = viewModel.initialState.initialMode == RecipeBuilderMode.FROM_SCRAPER,
                fromTopic = false
            )
        )
    }
}
