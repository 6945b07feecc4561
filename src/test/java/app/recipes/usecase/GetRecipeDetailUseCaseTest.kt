/*
 * Runs GetRecipeDetailUseCase over three sub use cases that share one fake SlotRepository. It
 * checks that a recipe with an empty author loads its details with a single fetch of its id.
 */
package app.recipes.usecase

import app.model.AverageRatingModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeAuthorModel
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.repository.SlotRepository
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recipe detail loader picks its source by author: a week menu recipe (no origin) loads as a house recipe. */
@RunWith(RobolectricTestRunner::class)
class GetRecipeDetailUseCaseTest {
    /**
     * Holds the ids passed to fetchRecipeDetails in call order. It shows how many fetches ran but
     * not which sub use case made them, since all three share the repository.
     */
    private val fetched = mutableListOf<Long>()

    private val repository = object : SlotRepository {
        override suspend fun fetchRecipeDetails(recipeId: Long): Either<Nothing, RecipeDetailModel> {
            fetched += recipeId
            return Either.Right(RecipeDetailModel(id = recipeId, title = "Broccolisoep met kaas", author = RecipeAuthorModel.RecipeAuthorFactory.getEmpty, servingsNumber = 4))
        }
        override fun formatSlot(request: PrintRecipeRequestModel): String = TODO()
        override suspend fun getIngredients(recipeId: Long, servings: Int): List<RecipeIngredientModel> = TODO()
        override suspend fun getRecipeStepByStep(recipeId: Long, servings: Int) = TODO()
        override suspend fun fetchShoppableIngredients(recipeId: Long, servings: Int?, categoryId: Long?, filters: Map<String, String>) = TODO()
        override suspend fun fetchRecipeSteps(recipeId: Int) = TODO()
        override suspend fun rateRecipe(recipeId: Long, rating: Int): AverageRatingModel = TODO()
        override suspend fun getMemberRating(id: Int) = TODO()
        override fun getSlotDetails(id: Long) = TODO()
        override suspend fun getVariants(recipeId: Int) = TODO()
        override suspend fun fetchAverageRating(id: Int) = TODO()
    }

    @Test
    fun weekMenuRecipeWithoutOriginLoadsItsDetails() = runBlocking {
        val useCase = GetRecipeDetailUseCase(GetOblavikRecipeDetailUseCase(repository),
            GetMemberRecipeDetailUseCase(repository), GetOwnRecipeDetailUseCase(repository))

        // RecipeAuthorFactory.getEmpty is the author passed for a recipe with no origin.
        val detail = useCase.getRecipeDetail(1201, RecipeAuthorModel.RecipeAuthorFactory.getEmpty)

        assertEquals("Broccolisoep met kaas", detail.title)
        // Exactly one fetch ran, for id 1201.
        assertEquals(listOf(1201L), fetched)
    }
}
