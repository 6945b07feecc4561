package recipeusecase

import app.model.RecipeAuthorModel
import app.repository.OrderRemoteSource

/**
 * Takes a recipe out of every favourite recipe group it is in.
 */
class RemoveRecipeFromAllCategoriesUseCase(private val cookbookRepository: OrderRemoteSource) {
    suspend operator fun invoke(recipeId: Int, member: RecipeAuthorModel) {
        cookbookRepository.updateOrderAuthor(recipeId, member)
    }
}
