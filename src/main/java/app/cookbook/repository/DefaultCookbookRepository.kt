/*
 * Sends recipe-category mutations over GraphQL and keeps the user's category list fresh. Every
 * mutating method ends by calling clearOrders, which launches a background resync. Progress is
 * published through categoriesState (Loading, then Idle or Error). The fetched list lands in the
 * cache's state flow, which getOrderLines reads directly and getOrderState exposes without nulls.
 * Collecting getOrderState also starts a sync when nothing is cached yet.
 */
package app.cookbook.repository

import kotlinx.coroutines.Dispatchers
import app.graphql3.CreateRecipeCollectionMutation
import app.graphql3.DeleteRecipeCategoryMutation
import app.graphql3.MyRecipeCategoriesOverviewQuery
import app.graphql3.RemoveRecipeFromAllCategoriesMutation
import app.graphql3.UpdateCategoryNameMutation
import app.graphql3.UpdateRecipeWithCategoriesMutation
import app.mapping.AckFetcher
import app.mapping.AckMapper
import app.mapping.ConsentMapper
import app.mapping.IdFetcher
import app.mapping.IdMapper
import app.mapping.PaymentRequest
import app.mapping.PaymentResultMapper
import app.mapping.SectionFetcher
import app.mapping.SectionMapper2
import app.mapping.UnitFetcher
import app.mapping.UnitFlow
import app.mapping.VoidMapper
import app.model.CategorySyncState
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeCategoryModel
import app.model4.CollectionCategoryRecipeType
import app.recipes.storage.RecentlyViewedHolder
import app.repository.OrderRemoteSource
import app.util.result.ApiError
import result.Result2
import graphql.GraphQLClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class DefaultCookbookRepository(
    private val graphQLClient: GraphQLClient,
    private val cache: RecentlyViewedHolder,
) : OrderRemoteSource {
    /**
     * Holds Loading while a sync runs, Idle after a successful sync and Error after three failed
     * attempts. clearOrders reads it to avoid starting a second sync.
     */
    private val categoriesState: MutableStateFlow<CategorySyncState> = MutableStateFlow(CategorySyncState.Idle)
    /**
     * Syncs run in this class's own scope on the Default dispatcher, so they continue after the
     * calling coroutine returns.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override suspend fun updateOrderLine(id: Int, name: String) {
        val mutation = UpdateCategoryNameMutation(name, id)
        // The resync starts only after the call returns; if operationCall throws, clearOrders is
        // never reached.
        graphQLClient.operationCall(UnitFetcher(mutation, VoidMapper(), false, 8))
        clearOrders()
    }

    override suspend fun deleteOrder(id: Int) {
        val mutation = DeleteRecipeCategoryMutation(id)
        graphQLClient.operationCall(AckFetcher(mutation, AckMapper(), false, 8))
        clearOrders()
    }

    override suspend fun fetchOrderTotal(name: String): Result2<ApiError, Int> {
        val mutation = CreateRecipeCollectionMutation(name)
        val result = graphQLClient.eitherOperationCall(IdFetcher(mutation, { data, errors -> IdMapper(0)(data, errors) as Int }, false, 8))
        // The resync is launched before the result is inspected, so the list refreshes whether
        // creation succeeded or failed.
        clearOrders()

        return result.fold({ Result2.Failure(it) }, { Result2.Success(it) })
    }

    override suspend fun updateOrderAuthor(recipeId: Int, recipeAuthor: RecipeAuthorModel) {
        // Authored, sponsored, orphaned and FFN recipes map to A, member-owned ones to O; an
        // all-rounder or missing type is sent as UNKNOWN__.
        val type = when (recipeAuthor.type) {
            RecipeAuthorType.OBLAVIK,
            RecipeAuthorType.SPONSORED,
            RecipeAuthorType.ORPHANED,
            RecipeAuthorType.FFN -> CollectionCategoryRecipeType.A
            RecipeAuthorType.OWN_RECIPE,
            RecipeAuthorType.MEMBER_SCRAPED,
            RecipeAuthorType.MEMBER_CREATED -> CollectionCategoryRecipeType.O
            RecipeAuthorType.MEMBER_ALLROUNDER,
            null -> CollectionCategoryRecipeType.UNKNOWN__
        }
        val mutation = RemoveRecipeFromAllCategoriesMutation(recipeId, type)
        graphQLClient.operationCall(PaymentRequest(mutation, { data, errors -> PaymentResultMapper(0)(data, errors); Unit }, false, 8))
        clearOrders()
    }

    override fun getOrderLines(): List<RecipeCategoryModel>? {
        // Returns the current snapshot without triggering a sync; it is null whenever the cache
        // holds no list.
        return cache.state.value
    }

    /**
     * onStart runs for each new collector. filterNotNull means collectors see nothing until a list
     * has been stored.
     */
    override fun getOrderState(): Flow<List<RecipeCategoryModel>> {
        return cache.state
            .asStateFlow()
            .onStart { if (cache.state.value == null) clearOrders() }
            .filterNotNull()
    }

    override fun getOrderCache(): MutableStateFlow<CategorySyncState> {
        return categoriesState
    }

    override suspend fun saveOrderItem(recipeId: Int, recipeAuthor: RecipeAuthorModel, categoryIds: ArrayList<*>) {
        // Uses the same author-type mapping as updateOrderAuthor; changing one without the other
        // would send different types for the same recipe.
        val type = when (recipeAuthor.type) {
            RecipeAuthorType.OBLAVIK,
            RecipeAuthorType.SPONSORED,
            RecipeAuthorType.ORPHANED,
            RecipeAuthorType.FFN -> CollectionCategoryRecipeType.A
            RecipeAuthorType.OWN_RECIPE,
            RecipeAuthorType.MEMBER_SCRAPED,
            RecipeAuthorType.MEMBER_CREATED -> CollectionCategoryRecipeType.O
            RecipeAuthorType.MEMBER_ALLROUNDER,
            null -> CollectionCategoryRecipeType.UNKNOWN__
        }
        // categoryIds is untyped, and only Int elements are sent: [3, "7", 9] sends [3, 9].
        val mutation = UpdateRecipeWithCategoriesMutation(recipeId, type, categoryIds.filterIsInstance<Int>())
        graphQLClient.operationCall(UnitFlow(mutation, ConsentMapper.unitMapper, false, 8))
        clearOrders()
    }

    override fun clearOrders() {
        // While a sync is running, further calls return here, so a burst of mutations leads to a
        // single in-flight sync.
        if (categoriesState.value == CategorySyncState.Loading) return
        scope.launch {
            categoriesState.value = CategorySyncState.Loading
            categoriesState.value = doSync(1)
        }
    }

    // Retries with a growing delay and gives up after the third attempt.
    private suspend fun doSync(attempt: Int): CategorySyncState {
        // Attempts 1 to 3 run the query; the call for attempt 4 returns Error without querying.
        if (attempt > 3) return CategorySyncState.Error
        return try {
            val query = MyRecipeCategoriesOverviewQuery()
            val fetcher = SectionFetcher(query, { data, errors -> SectionMapper2(0)(data, errors) as List<RecipeCategoryModel> }, false, 8)
            val action = graphQLClient.operationCall(fetcher)
            // Clearing first makes the StateFlow emit even when the new list equals the old one,
            // since equal values are not re-emitted. getOrderState's filterNotNull hides the
            // intermediate null.
            cache.state.value = null
            cache.state.value = action
            CategorySyncState.Idle
        } catch (exception: Exception) {
            // Waits 500 ms after attempt 1, 1000 ms after attempt 2 and 1500 ms after attempt 3,
            // so a sync gives up after about 3 seconds of waiting.
            delay(attempt * 500L)
            doSync(attempt + 1)
        }
    }
}
