/*
 * Loads step-by-step recipe data for a given servings count and publishes the outcome to the view
 * model's state flow. It first sets the state to Loading, keeping the current servings, title,
 * step and progress. It then suspends on the repository call for recipeId and the requested
 * servings. A failure becomes an Error state that keeps the earlier servings, step and progress
 * and carries the cause. A success becomes a Success state whose preparation steps and intro
 * images are mapped into view data.
 */
package app.cooking.activity

import app.image.source.toUrl
import app.image.source.toUrls
import result.Result2
import kotlinx.coroutines.flow.update
import recipe.view.RecipeLoadState
import recipe.view.RecipePreparationStepViewData

@Suppress("CyclomaticComplexMethod")
internal class OnServingsChangedCoroutine(
    private val viewModel: RecipeStepByStepViewModel,
    private val servings: Int,
) {

    suspend operator fun invoke() {
        // State before switching to loading; the results are built on top of it.
        val previousState = viewModel.state.value
        viewModel.state.update {
            RecipeLoadState.Loading(servings = it.servings, title = it.title, step = it.step, progress = it.progress)
        }

        when (val result = viewModel.useCase.repository.getStepByStepData(viewModel.recipeId, servings)) {
            is Result2.Failure -> viewModel.state.update {
                RecipeLoadState.Error(
                    servings = previousState.servings,
                    title = viewModel.recipeName,
                    step = previousState.step,
                    progress = previousState.progress,
                    cause = result.error,
                )
            }

            is Result2.Success -> {
                viewModel.state.update {
                    // Only the current field of servings is replaced, with the size the response
                    // reports, so the user's selection is kept. Each step's images are converted
                    // with cropping and its tips go through IngredientListMapper, while intro
                    // images use toUrls.
                    RecipeLoadState.Success(
                        servings = previousState.servings.copy(current = result.value.servingSize),
                        title = viewModel.recipeName,
                        step = previousState.step,
                        steps = result.value.preparationSteps.map { step ->
                            RecipePreparationStepViewData(
                                description = step.description,
                                images = step.images.map { it.toUrl(cropImage = true) },
                                usedIngredients = step.ingredients,
                                kitchenAppliances = step.kitchenAppliances,
                                tips = IngredientListMapper.mapIngredients(step.tips),
                            )
                        },
                        introImages = result.value.images.toUrls(),
                    )
                }
            }
        }
    }
}
