/*
 * Runs SearchFavoriteRecipesUseCase over a fake cookbook source holding two cookbooks and a fake
 * schedule repository that records its last search and returns a fixed answer. The use case is
 * called with a query, an optional cookbook id and a page. It gathers the saved recipe ids of that
 * cookbook, or of every cookbook when the id is null, and passes them to SearchRecipesUseCase.
 * When it has no ids, it answers an empty result without searching.
 */
package app.recipes.usecase

import app.model.RecipeAuthorModel
import app.model.RecipeCategoryModel
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.repository.OrderRemoteSource
import app.repository.ScheduleRepository
import app.util.result.ApiError
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest
import result.Result2
import java.time.ZonedDateTime

/** The cookbook's favourite recipes: the saved recipe ids of one cookbook (or all) are searched, a page at a time. */
@RunWith(RobolectricTestRunner::class)
class SearchFavoriteRecipesUseCaseTest {

    /**
     * Records the arguments of the last searchRecipes call; the -1 and null starting values mean
     * it was never called.
     */
    private class Search(val answer: Either<ApiError, RecipeSearchModel>) : ScheduleRepository {
        var ids: List<Int>? = null
        var query: String? = null
        var page = -1
        var pageSize = -1
        override val scheduleSource: Flow<List<Int>> = emptyFlow()
        override suspend fun searchRecipes(query: String, filters: Map<String, List<String>>, sortOrder: String?, categories: List<String>, recipeIds: List<Int>, excluded: List<Int>, page: Int, pageSize: Int): Either<ApiError, RecipeSearchModel> {
            this.ids = recipeIds; this.query = query; this.page = page; this.pageSize = pageSize
            return answer
        }
        override suspend fun updateSchedule(request: SaveShoppableRecipeRequest): SaveResult = throw UnsupportedOperationException()
        override fun removeSchedule(id: Int) = Unit
        override fun getScheduleEntries(): Either<ApiError, List<RecipeModel>> = Either.Right(emptyList())
        override suspend fun findSchedule(id: String?, dateTime: ZonedDateTime) = TODO()
        override suspend fun fetchSuggestionsForProduct(productId: Long, limit: Int): List<RecipeModel> = TODO()
        override fun getScheduleIds(): List<Int> = emptyList()
        override fun getScheduleState(): Flow<List<RecipeModel>> = emptyFlow()
    }

    /**
     * getOrderLines returns the given cookbooks, and null means nothing is saved.
     */
    private class Cookbooks(val lines: List<RecipeCategoryModel>?) : OrderRemoteSource {
        override fun clearOrders() = Unit
        override suspend fun updateOrderAuthor(id: Int, author: RecipeAuthorModel) = Unit
        override fun getOrderCache(): MutableStateFlow<*> = MutableStateFlow(lines)
        override suspend fun updateOrderLine(id: Int, value: String) = Unit
        override suspend fun fetchOrderTotal(query: String): Result2<ApiError, Int> = Result2.Success(0)
        override suspend fun deleteOrder(id: Int) = Unit
        override fun getOrderLines(): List<RecipeCategoryModel>? = lines
        override suspend fun saveOrderItem(id: Int, author: RecipeAuthorModel, items: ArrayList<*>): Any? = null
        override fun getOrderState(): Flow<List<RecipeCategoryModel>> = emptyFlow()
    }

    /**
     * Cookbook 1 holds recipes 11 and 12, and cookbook 2 holds recipe 21.
     */
    private val cookbooks = Cookbooks(listOf(
        RecipeCategoryModel(1, "Pasta", listOf(11, 12), emptyList(), true),
        RecipeCategoryModel(2, "Soep", listOf(21), emptyList(), false),
    ))
    /**
     * A fixed answer: 45 recipes, 20 to a page, first page, with more to come.
     */
    private val found = RecipeSearchModel(totalRecipes = 45, page = 0, pageSize = 20, hasNextPage = true, recipes = emptyList(), filters = emptyList())

    @Test
    fun oneCookbooksRecipesAreSearchedPageByPage() = runBlocking {
        val search = Search(Either.Right(found))

        // The arguments are the query, the cookbook id and the page, so this searches cookbook 2
        // for page 1.
        val result = SearchFavoriteRecipesUseCase(cookbooks, SearchRecipesUseCase(search))("soep", 2, 1)

        assertEquals(Either.Right(found), result)
        // Only cookbook 2's ids are searched.
        assertEquals(listOf(21), search.ids)
        assertEquals("soep", search.query)
        assertEquals(1, search.page)
        // The use case asks for 25 recipes per page, whatever page size the answer reports.
        assertEquals(25, search.pageSize)
        // 45 recipes at 20 a page: pages 0, 1 and 2, so the paging reads 2 as the last page's key
        assertEquals(2, found.nextKey)
    }

    @Test
    fun withoutACookbookEverySavedRecipeIsSearched() = runBlocking {
        val search = Search(Either.Right(found))

        SearchFavoriteRecipesUseCase(cookbooks, SearchRecipesUseCase(search))("", null, 0)

        // With a null cookbook, the ids of every cookbook are searched in cookbook order.
        assertEquals(listOf(11, 12, 21), search.ids)
    }

    @Test
    fun nothingSavedGivesAnEmptyResultWithoutASearch() = runBlocking {
        val search = Search(Either.Right(found))

        val none = SearchFavoriteRecipesUseCase(Cookbooks(null), SearchRecipesUseCase(search))("", null, 0)
        // Cookbook 7 does not exist, which also counts as nothing saved.
        val otherCookbook = SearchFavoriteRecipesUseCase(cookbooks, SearchRecipesUseCase(search))("", 7, 0)

        assertEquals(Either.Right(RecipeSearchModel.EMPTY), none)
        assertEquals(Either.Right(RecipeSearchModel.EMPTY), otherCookbook)
        // Neither call reached searchRecipes.
        assertNull(search.ids)
    }

    @Test
    fun aFailedSearchIsReturned() = runBlocking {
        val search = Search(Either.Left(ApiError.BackendIssue))

        val result = SearchFavoriteRecipesUseCase(cookbooks, SearchRecipesUseCase(search))("", 1, 0)

        // The Left from the search is returned unchanged.
        assertEquals(Either.Left(ApiError.BackendIssue), result)
    }
}
