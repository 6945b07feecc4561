package recipeusecase

import app.model.RecipeAuthorModel
import app.repository.OrderRemoteSource

/**
 * Puts a recipe in exactly the given favourite recipe groups.
 */
class UpdateRecipeWithCategoriesUseCase(private val cookbookRepository: OrderRemoteSource) {
    suspend operator fun invoke(recipeId: Int, member: RecipeAuthorModel, categoryIds: List<Int>) {
        cookbookRepository.saveOrderItem(recipeId, member, ArrayList(categoryIds))
    }
}
