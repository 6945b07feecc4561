package app.recipes.usecase

import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeDetailModel

class GetRecipeDetailUseCase constructor(private val getOblavikRecipeDetailUseCase: GetOblavikRecipeDetailUseCase, private val getMemberRecipeDetailUseCase: app.recipes.usecase.GetMemberRecipeDetailUseCase, private val getOwnRecipeDetailUseCase: app.recipes.usecase.GetOwnRecipeDetailUseCase) {

    suspend fun getRecipeDetail(id: Long, author: RecipeAuthorModel): RecipeDetailModel {
        when(author.type) {
            // These four author types share one loader (and a recipe without origin, as the week menu maps its recipes). A failed or null result is thrown as
            // IllegalStateException, so callers get an exception instead of a result.
            RecipeAuthorType.OBLAVIK, RecipeAuthorType.SPONSORED, RecipeAuthorType.ORPHANED, RecipeAuthorType.FFN, null -> return this.getOblavikRecipeDetailUseCase.invoke(id).getOrNull() ?: (throw IllegalStateException("failed to load recipe details"))
            // The id is narrowed to Int here, so ids beyond Int range wrap around.
            RecipeAuthorType.MEMBER_CREATED -> return this.getMemberRecipeDetailUseCase.recipeDetailRepository.fetchRecipeSteps(id.toInt())
            // Own recipes keep the full Long id.
            RecipeAuthorType.OWN_RECIPE -> return this.getOwnRecipeDetailUseCase.recipeDetailRepository.getSlotDetails(id)
            else -> throw IllegalStateException("unsupported recipe type")
        }
    }
}
