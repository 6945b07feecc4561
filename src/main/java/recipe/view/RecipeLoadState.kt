/*
 * Models the recipe screen's load state as three variants that share servings, title, selected
 * step index and progress. Only Success carries the preparation steps and image, and it derives
 * progress from them instead of taking it as a parameter.
 */
package recipe.view

import app.util.result.ApiError
import image.source.ImageSource
import app.recipe.viewdata.ServingSizeViewData

sealed interface RecipeLoadState {
    val servings: ServingSizeViewData
    val title: String
    val selectedIndex: Int
    val progress: Float

    /**
     * Each branch copies its own variant, so the state keeps its kind and only the servings
     * change; for Success the copy recomputes progress.
     */
    fun withServings(newServings: ServingSizeViewData): RecipeLoadState {
        return when (this) {
            is Loading -> copy(servings = newServings)
            is Error -> copy(servings = newServings)
            is Success -> copy(servings = newServings)
        }
    }

    data class Loading(
        override val servings: ServingSizeViewData,
        override val title: String,
        override val selectedIndex: Int,
        override val progress: Float
    ) : RecipeLoadState

    data class Success(
        override val servings: ServingSizeViewData,
        override val title: String,
        override val selectedIndex: Int,
        val preparationSteps: List<RecipePreparationStepViewData>,
        val image: ImageSource
    ) : RecipeLoadState {
        /**
         * The selected index is zero-based, so index 1 of 4 steps gives 2 / 4 = 0.5, and the last
         * step gives 1.0.
         */
        override val progress = (selectedIndex + 1).toFloat() / preparationSteps.size
    }

    data class Error(
        override val servings: ServingSizeViewData,
        override val title: String,
        override val selectedIndex: Int,
        override val progress: Float,
        val error: ApiError
    ) : RecipeLoadState
}
