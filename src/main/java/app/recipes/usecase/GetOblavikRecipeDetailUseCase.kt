/*
 * Loads recipe details and adds variants from a second repository call only when hasVariants is
 * set.
 */
package app.recipes.usecase

import app.model.RecipeDetailModel
import app.repository.SlotRepository
import app.util.result.ApiError
import arrow.core.Either

class GetOblavikRecipeDetailUseCase(
    private val recipeDetailRepository: SlotRepository,
) {
    suspend operator fun invoke(
        recipeId: Long,
    ): Either<ApiError, RecipeDetailModel> = recipeDetailRepository.fetchRecipeDetails(recipeId).map {
        it.run {
            if (!hasVariants) it
            else {
                copy(
                    variants = recipeDetailRepository.getVariants(recipeId.toInt()),
                )
            }
        }
    }
}
