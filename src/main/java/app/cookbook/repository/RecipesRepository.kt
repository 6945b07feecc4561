/*
 * Serves recipe data for a recipes feature through GraphQL queries for search, a week's
 * recommendations, product suggestions and recently shopped recipes, and a mutation that saves
 * shoppable ingredient selections. Recipes saved on the device come from OwnRecipesRepository.
 * Viewed recipe ids come from user settings and live in a MutableStateFlow that removeSchedule
 * both updates and writes back. The recently shopped list is cached in
 * recentlyShoppedRecipesCache.state, where null means not loaded yet. getScheduleState fetches the
 * list whenever it sees null, and a completed save resets it to null so that observers load it
 * again.
 */
package app.cookbook.repository

import app.coroutine.NamedDaemonThreadFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.graphql3.RecipeLaneRecommendationQuery
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.graphql3.SaveShoppableRecipeMutation
import app.graphql3.SearchRecipeQuery
import app.model4.RecipeSearchQueryFilter
import app.model4.RecipeSearchSortOption
import app.model4.RecipeShoppableIngredientName
import app.model4.RecipeShoppableSaveSelectionParams
import app.model4.RecipeShoppableSelection
import app.model4.RecipeShoppableSelectionAction
import app.model4.RecipeShoppableSelectionIngredient
import app.model4.RecipeShoppableSelectionProduct
import app.model4.RecipeShoppableSelectionProductProposer
import app.graphql3.RecentlyShoppedRecipesQuery
import app.mapping.HomePageFetcher
import app.mapping.HomePageMapper
import app.mapping.ListSummaryMapper
import app.mapping.ListSummaryRequest
import app.mapping.ProductListFetcher
import app.mapping.ProductListMapper
import app.mapping.ProductListMapper2
import app.mapping.ProductListRequest
import app.mapping.ResponseMapper
import app.mapping.ResultFlow
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.model.WeekMenu
import java.time.format.DateTimeFormatter
import recipe.ChangeType
import result.Result2
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.json2.JsonMapper
import app.preferences2.AppPreferences
import com.google.gson.JsonSyntaxException
import logging.Logger as Logger2
import app.repository.ScheduleRepository
import app.util.result.ApiError
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import graphql.GraphQLClient
import kotlinx.coroutines.withContext
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest
import java.io.IOException
import java.time.ZonedDateTime
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class RecipesRepository(
    private val preferencesProvider: AppPreferences,
    private val jsonMapper: JsonMapper,
    private val ownRecipesStorage: OwnRecipesRepository,
    private val graphQLClient: GraphQLClient,
    private val recentlyShoppedRecipesCache: OwnRecipesHolder
) : ScheduleRepository {

    /**
     * A pool of one thread, so anything dispatched here runs one task at a time. In the shown code
     * only updateSchedule uses it, to clear the recently shopped cache, and it is never shut down
     * here.
     */
    private val dispatcher =
        Executors.newScheduledThreadPool(1, NamedDaemonThreadFactory(AtomicInteger())).asCoroutineDispatcher()
    var activeJob: Job? = null

    // The viewed recipe ids, read once from the user settings (SettingsHolder's lazy store).
    // The viewed recipe ids, read once from the user settings (SettingsHolder's lazy store, whose
    // merged lambda RecipesFunction kind 0 is built here).
    private val viewedIds by lazy {
        // A null from getString is treated like the default, so parsing always gets a string.
        val recentlyViewedIdsJson = preferencesProvider.userSettingsPreferences()
            .getString("recently_viewed_recipe_ids", "[]") ?: "[]"
        // Held in a StateFlow so that removeSchedule's updates reach scheduleSource collectors as
        // well as getScheduleIds.
        MutableStateFlow(
            try {
                // For example, the text [3,7] becomes the list [3, 7].
                jsonMapper.fromJson(recentlyViewedIdsJson, Array<Int>::class.java).asList()
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is logged and treated as an empty list. The stored text stays
                // unchanged until removeSchedule writes the list back.
                Logger2.error(e, "Failed to parse viewed recipes ids")
                listOf<Int>()
            }
        )
    }

    /**
     * The first read of this property or of getScheduleIds triggers the lazy settings read.
     */
    override val scheduleSource: Flow<List<Int>>
        get() = viewedIds

    override suspend fun searchRecipes(
        query: String,
        filters: Map<String, List<String>>,
        sortBy: String?,
        ingredients: kotlin.collections.List<String>,
        recipeIds: kotlin.collections.List<Int>,
        priorityRecipeIds: kotlin.collections.List<Int>,
        page: Int,
        pageSize: Int
    ): Either<ApiError, RecipeSearchModel> {
        // Empty id and ingredient lists are turned into null and so are sent as absent, while
        // filters are always sent, even as an empty list. start is an offset: page 2 with pageSize
        // 20 gives 40, so the first page is page 0.
        val operation = SearchRecipeQuery(
            query = Optional.presentIfNotNull(query),
            filters = Optional.Present(
                filters.map { RecipeSearchQueryFilter(it.key, it.value) }
            ),
            sortBy = Optional.presentIfNotNull(sortBy?.let { RecipeSearchSortOption.fromRawValue(it) }),
            priorityRecipeIds = Optional.presentIfNotNull(priorityRecipeIds.ifEmpty { null }),
            recipeIds = Optional.presentIfNotNull(recipeIds.ifEmpty { null }),
            ingredients = Optional.presentIfNotNull(ingredients.ifEmpty { null }),
            start = Optional.Present(page * pageSize),
            pageSize = Optional.Present(pageSize)
        )
        // The mapper receives page and pageSize too, so that it can describe the returned page.
        return graphQLClient.eitherOperationCall(
            ListSummaryRequest(operation, ListSummaryMapper(page, pageSize), false, 0)
        )
    }

    override suspend fun updateSchedule(saveShoppableRecipeRequest: SaveShoppableRecipeRequest): SaveResult {
        // Converts each product selection in the request into one mutation selection, keeping
        // their order.
        val save = SaveShoppableRecipeMutation(
            RecipeShoppableSaveSelectionParams(
                recipeId = saveShoppableRecipeRequest.recipeId.toInt(),
                servingNumber = saveShoppableRecipeRequest.servingSize,
                selections = saveShoppableRecipeRequest.products.map { productIngredientSelection ->
                    RecipeShoppableSelection(
                        ingredient = RecipeShoppableSelectionIngredient(
                            id = Optional.presentIfNotNull(
                                productIngredientSelection.ingredient.id?.toInt()
                            ),
                            quantity = Optional.presentIfNotNull(
                                productIngredientSelection.ingredient.productQuantity?.toDouble()
                            ),
                            name = RecipeShoppableIngredientName(
                                productIngredientSelection.ingredient.description.singular,
                                Optional.presentIfNotNull(productIngredientSelection.ingredient.description.plural)
                            )
                        ),
                        product = RecipeShoppableSelectionProduct(
                            id = productIngredientSelection.product.webshopId.toInt(),
                            quantity = Optional.Present(productIngredientSelection.size.toDouble()),
                            proposer = RecipeShoppableSelectionProductProposer.entries.firstOrNull {
                                // Falls back to UNKNOWN__ when no proposer raw value equals the
                                // ingredient's proposer string.
                                it.rawValue == productIngredientSelection.ingredient.proposer
                            } ?: RecipeShoppableSelectionProductProposer.UNKNOWN__
                        ),
                        action = when (productIngredientSelection.action) {
                            // This when is an expression, so it must cover every ChangeType, and
                            // adding a new change type needs a new mapping here.
                            ChangeType.Added -> RecipeShoppableSelectionAction.ADD
                            ChangeType.Removed -> RecipeShoppableSelectionAction.REMOVE
                            ChangeType.Changed -> RecipeShoppableSelectionAction.CHANGE
                        }
                    )
                }
            )
        )
        // The cache is cleared only after operationCall returns. If the call throws, the cached
        // list stays as it was.
        return graphQLClient.operationCall(
            ResultFlow(save, ResponseMapper.saveResultMapper, false, 0)
        ).also {
            withContext(dispatcher) {
                // Setting null makes every getScheduleState collector fetch recently shopped
                // recipes again, so the just-saved recipe can show up.
                recentlyShoppedRecipesCache.state.value = null
            }
        }
    }

    override fun removeSchedule(recipeId: Int) {
        // List minus removes only the first matching id. An id that is not in the list leaves it
        // unchanged, but the list is still written back.
        viewedIds.update { ids -> ids - recipeId }
        // The whole current list is saved as JSON under the same key that viewedIds reads, and
        // apply writes it in the background.
        preferencesProvider.userSettingsPreferences().edit()
            .putString("recently_viewed_recipe_ids", jsonMapper.toJson(viewedIds.value)).apply()
    }

    override fun getScheduleEntries(): Either<ApiError, List<RecipeModel>> {
        return Either.catch {
            // Only IOException becomes ApiError.BackendIssue. Any other error is rethrown from
            // mapLeft and reaches the caller.
            ownRecipesStorage.loadRecipes()
        }.mapLeft { error ->
            when (error) {
                is IOException -> ApiError.BackendIssue
                else -> throw error
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun findSchedule(
        assignedTestGroup: String?,
        startDate: ZonedDateTime
    ): Result2<ApiError, WeekMenu> {
        // The date is formatted as year-month-day in startDate's own zone, dropping the time and
        // zone.
        val recommendationQuery = RecipeLaneRecommendationQuery(
            assignedTestGroup = Optional.presentIfNotNull(assignedTestGroup),
            recommendationDate = Optional.presentIfNotNull(startDate.format(DateTimeFormatter.ISO_LOCAL_DATE))
        )
        // Converts the Either from the call into Result2, keeping the error or the week menu as it
        // is.
        return graphQLClient.eitherOperationCall(
            HomePageFetcher(recommendationQuery, HomePageMapper(0) as (RecipeLaneRecommendationQuery.Data, List<*>) -> WeekMenu, false, 0)
        ).fold({ Result2.Failure(it) }, { Result2.Success(it) })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchSuggestionsForProduct(recipeId: Long, limit: Int): List<RecipeModel> {
        // Errors thrown by operationCall are not caught here and reach the caller.
        return graphQLClient.operationCall(
            ProductListRequest(
                RecipeSuggestionsForProductIdQuery(
                    id = recipeId.toInt(),
                    limit = limit
                ),
                ProductListMapper(0) as (RecipeSuggestionsForProductIdQuery.Data, List<com.apollographql.apollo3.api.Error>) -> List<RecipeModel>,
                false, 0
            )
        )
    }

    override fun getScheduleIds(): kotlin.collections.List<Int> {
        // This is a snapshot. Callers that need later changes should collect scheduleSource.
        return viewedIds.value
    }

    override fun getScheduleState(): Flow<List<RecipeModel>> {
        // Each emission first passes through fetchRecentlyShoppedIfNull, which suspends the
        // collector during a load. The null itself is then dropped by filterNotNull, and the
        // loaded list reaches collectors as the next emission.
        return recentlyShoppedRecipesCache.state.onEach(::fetchRecentlyShoppedIfNull).filterNotNull()
    }

    // Loads the recently shopped recipes only when the cache holds none yet (one load at a time).
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchRecentlyShoppedIfNull(recipes: List<RecipeModel>?) {
        // A non-null value is already cached, so nothing is fetched.
        if (recipes != null) return
        val recentlyShopped = graphQLClient.operationCall(
            ProductListFetcher(RecentlyShoppedRecipesQuery(), ProductListMapper2(0) as (RecentlyShoppedRecipesQuery.Data, List<com.apollographql.apollo3.api.Error>) -> List<RecipeModel>, false, 0)
        )
        // Storing the result in the shared state emits it to every getScheduleState collector, and
        // it stays until updateSchedule resets it.
        recentlyShoppedRecipesCache.state.value = ArrayList(recentlyShopped)
    }
}
