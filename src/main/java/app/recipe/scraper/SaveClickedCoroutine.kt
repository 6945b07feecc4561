/*
 * Runs one scrape of the current URL, setting loading first, then content plus a RecipeBuilder
 * event, or an error.
 */
package app.recipe.scraper

import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource

internal suspend fun RecipeScraperViewModel.saveClicked() {
    saveResult.value = LoadingResource
    // Read once, so edits during the scrape do not change what is fetched.
    val url = url.value
    scrapeRecipeUseCase.scrapeRecipe(url).fold(
        onSuccess = { recipe ->
            saveResult.value = ContentResource(Unit, false)
            eventChannel.tryEmit(RecipeScraperViewModel.Event.RecipeBuilder(recipe))
        },
        onFailure = { throwable ->
            saveResult.value = ErrorResource(throwable)
        }
    )
}
