package app.recipes.usecase

import app.model.RecipeStepByStepModel
import app.repository.SlotRepository
import app.util.result.ApiError
import result.Result2

class GetRecipeTextUseCase constructor(private val recipeDetailRepository: SlotRepository) {

    /** The recipe's steps for the given servings (the step-by-step screen's load); errors come back as ApiError. */
    suspend operator fun invoke(recipeId: Long, servings: Int): Result2<ApiError, RecipeStepByStepModel> =
        recipeDetailRepository.getRecipeStepByStep(recipeId, servings)
}
