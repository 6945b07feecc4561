/*
 * Handles a save click on a background coroutine. It tracks how the recipe was started, then
 * closes the screen, or saves the image and opens category assignment, or saves the recipe.
 */
package recipebuilder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recipeevents.RecipeEvent
import no.MutationState
import no.RecipeBuilderMode

internal class SaveClickedFunction(
    private val viewModel: RecipeBuilderViewModel
) : () -> Unit {

    override fun invoke() {
        // This snapshot is taken before launching, and every later step uses it rather than newer
        // state.
        val value = viewModel.state.value
        // While a save is loading, repeated clicks do nothing.
        if (value.saveRecipeState.currentState == MutationState.LOADING) return
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            if (value.initialMode == RecipeBuilderMode.NEW) {
                viewModel.eventTracker.track(RecipeEvent.New())
            } else if (value.initialMode == RecipeBuilderMode.FROM_SCRAPER) {
                viewModel.eventTracker.track(RecipeEvent.FromScraper(value.initialRecipe.author.hostName))
            }

            val closed = viewModel.closeIfSaved(value)
            if (closed) return@launch

            if (value.isRecipeSaved) {
                viewModel.saveRecipeImageAndOpenAssignCategory(recipeState = value)
            } else {
                viewModel.saveRecipe(value)
            }
        }
    }
}
