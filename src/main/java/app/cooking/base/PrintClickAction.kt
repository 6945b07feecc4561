/*
 * Builds a print request from the displayed recipe data, gets printable HTML for it from the use
 * case and passes that HTML to the print provider. The loaded state is marked as printing first.
 * The request then collects the title, the first image, servings, cook time, the kcal value,
 * courses, steps and ingredient texts.
 */
package app.cooking.base

import android.content.Context
import app.model.PrintRecipeRequestModel
import app.recipe.viewdata.RecipeDetailViewData
import app.recipes.state.RecipeLoadState
import kotlinx.coroutines.flow.update

class PrintClickAction(
    private val viewModel: RecipeDetailViewModel,
    private val state: RecipeDetailViewData,
    private val context: Context,
    private val uiState: RecipeLoadState.Loaded,
) {
    suspend operator fun invoke() {
        // Replaces the state with a copy of the captured uiState, so any state changes made after
        // that capture are overwritten.
        viewModel.mutableState.update {
            uiState.copy(isPrinting = true)
        }

        val recipeName = state.title
        // With no images, the URL becomes an empty string.
        val imageUrl = state.image.images.firstOrNull()?.url.orEmpty()
        // A missing serving size or cook time falls back to 0.
        val servings = state.servingState.servingSize?.currentServings ?: 0
        val totalTime = state.time?.cookTime ?: 0
        // Takes the first nutrition item titled exactly "kcal"; stays null when there is none.
        val calories = state.nutrition.items.firstOrNull { it.title == "kcal" }?.value

        val tips = state.courses.items.mapTo(ArrayList()) { it.course }
        val steps = state.preparationSteps.steps.mapTo(ArrayList()) { it.value }
        // Ingredients that have no complete text are skipped.
        val ingredients = state.ingredientList.ingredients.mapNotNullTo(ArrayList()) { it.ingredientModel.completeText }

        val requestModel =
            PrintRecipeRequestModel(
                title = recipeName,
                imageUrl = imageUrl,
                servingsSize = servings,
                cookTimeInMin = totalTime,
                calories = calories,
                courses = tips,
                preparationSteps = steps,
                ingredients = ingredients,
            )

        // On a failed result the action stops here and nothing is printed.
        val url =
            viewModel.printRecipeUseCase.getPrintHtml(requestModel).getOrNull()
                ?: return

        // The recipe title is also used as the print job name.
        viewModel.printRecipeProvider.print(
            context = context,
            html = url,
            jobName = recipeName,
        )
    }
}
