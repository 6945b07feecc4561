package app.cookbook.repository

import app.coroutine.ActionRowFactory
import app.coroutine.DeferredJob
import app.coroutine.NamedDaemonThreadFactory
import app.flow.CollectFlow
import app.flow.DebounceFlow
import app.flow.MemberFlow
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
import app.mapping.HomePageFetcher
import app.mapping.HomePageMapper
import app.mapping.ListSummaryMapper
import app.mapping.ListSummaryRequest
import app.mapping.ProductListMapper
import app.mapping.ProductListRequest
import app.mapping.ResponseMapper
import app.mapping.ResultFlow
import app.mappers.formatted
import app.model.RecipeModel
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.SettingsHolder
import app.repository.ScheduleRepository
import app.util.result.ApiError
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import graphql.GraphQLClient
import kotlinx.coroutines.withContext
import recipe.ProductIngredientSelection
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest
import java.io.IOException
import java.time.ZonedDateTime
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class RecipesRepository(
    private val recipesViewedStorage: SettingsHolder,
    private val ownRecipesStorage: OwnRecipesRepository,
    private val graphQLClient: GraphQLClient,
    private val recentlyShoppedRecipesCache: OwnRecipesHolder
) : ScheduleRepository {

    /**
     * One daemon thread backs this dispatcher, so it does not keep the process alive on shutdown.
     */
    private val dispatcher =
        ActionRowFactory(Executors.newScheduledThreadPool(1, NamedDaemonThreadFactory(AtomicInteger())))
    var activeJob: DeferredJob? = null

    override val scheduleSource: MemberFlow<List<Int>>
        get() = recipesViewedStorage.store

    override suspend fun searchRecipes(
        query: String,
        filters: Map<String, List<String>>,
        sortBy: String?,
        ingredients: kotlin.collections.List<String>,
        recipeIds: kotlin.collections.List<String>,
        priorityRecipeIds: kotlin.collections.List<String>,
        page: Int,
        pageSize: Int
    ): Either<ApiError, ListSummary> {
        // Paging is offset-based: page 2 with pageSize 20 sends firstResult 40, so page counts
        // from zero.
        val operation = SearchRecipeQuery(
            q = Optional.presentIfNotNull(query),
            filters = Optional.Present(
                filters.map { RecipeSearchQueryFilter(it.key, it.value) }
            ),
            sortBy = Optional.presentIfNotNull(sortBy?.let { RecipeSearchSortOption.fromRawValue(it) }),
            priorityRecipeIds = Optional.presentIfNotNull(priorityRecipeIds.ifEmpty { null }),
            recipeIds = Optional.presentIfNotNull(recipeIds.ifEmpty { null }),
            ingredients = Optional.presentIfNotNull(ingredients.ifEmpty { null }),
            firstResult = Optional.Present(page * pageSize),
            pageSize = Optional.Present(pageSize)
        )
        return graphQLClient.eitherOperationCall(
            ListSummaryRequest(operation, ListSummaryMapper(page = page, pageSize = pageSize))
        )
    }

    override suspend fun saveShoppableRecipe(saveShoppableRecipeRequest: SaveShoppableRecipeRequest): SaveResult {
        val save = SaveShoppableRecipeMutation(
            RecipeShoppableSaveSelectionParams(
                mealId = saveShoppableRecipeRequest.recipeId.toInt(),
                servings = saveShoppableRecipeRequest.servingSize,
                selections = saveShoppableRecipeRequest.products.map { productIngredientSelection ->
                    RecipeShoppableSelection(
                        ingredient = RecipeShoppableSelectionIngredient(
                            recipeIngredientId = Optional.presentIfNotNull(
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
                            productId = productIngredientSelection.product?.id?.toInt() ?: 0,
                            size = Optional.Present(productIngredientSelection.size.toDouble()),
                            proposer = RecipeShoppableSelectionProductProposer.fromRawValue(
                                productIngredientSelection.ingredient.proposer
                            )
                        ),
                        action = when (productIngredientSelection.action) {
                            ProductIngredientSelection.Action.Added -> RecipeShoppableSelectionAction.ADD
                            ProductIngredientSelection.Action.Removed -> RecipeShoppableSelectionAction.REMOVE
                            ProductIngredientSelection.Action.Changed -> RecipeShoppableSelectionAction.CHANGE
                        }
                    )
                }
            )
        )
        // The cache is cleared only after the mutation call returns; if operationCall throws, the
        // cached recently shopped recipes stay as they were.
        return graphQLClient.operationCall(
            ResultFlow(save, ResponseMapper())
        ).also {
            // The clear runs on the single-thread scheduled dispatcher, so every clear issued from
            // this repository runs one at a time, in submission order.
            withContext(dispatcher) {
                recentlyShoppedRecipesCache.clear()
            }
        }
    }

    override fun removeSchedule(recipeId: Int) {
        recipesViewedStorage.removeId(recipeId)
    }

    override fun getScheduleEntries(): Either<ApiError, List<RecipeModel>> {
        // Only IOException becomes ApiError.BackendIssue; any other failure from loading is
        // rethrown, so callers see a Left only for I/O errors.
        return Either.catch {
            ownRecipesStorage.loadRecipes()
        }.mapLeft { error ->
            when (error) {
                is IOException -> ApiError.BackendIssue
                else -> throw error
            }
        }
    }

    override suspend fun getRecipesByStartDate(
        assignedTestGroup: String?,
        startDate: ZonedDateTime
    ): Either<ApiError, HomePage> {
        val recommendationQuery = RecipeLaneRecommendationQuery(
            assignedTestGroup = Optional.presentIfNotNull(assignedTestGroup),
            startDate = Optional.presentIfNotNull(formatted(startDate))
        )
        return graphQLClient.eitherOperationCall(
            HomePageFetcher(recommendationQuery, HomePageMapper())
        )
    }

    /**
     * recipeId is narrowed with toInt; a value outside the Int range wraps silently instead of
     * failing.
     */
    override suspend fun deleteRecipe(recipeId: Long, limit: Int): ProductListResponse {
        return graphQLClient.operationCall(
            ProductListRequest(
                RecipeSuggestionsForProductIdQuery(
                    productId = recipeId.toInt(),
                    limit = limit
                ),
                ProductListMapper()
            )
        )
    }

    override fun getScheduleIds(): kotlin.collections.List<Int> {
        return recipesViewedStorage.getCurrentValue()
    }

    override fun getScheduleState(): CollectFlow<List<RecipeModel>> {
        // The cache state is passed through fetchRecentlyShoppedIfNull before collection, so a
        // null state triggers a load rather than reaching collectors.
        return CollectFlow(DebounceFlow(::fetchRecentlyShoppedIfNull, recentlyShoppedRecipesCache.state))
    }

    // Loads the recently shopped recipes only when the cache holds none yet.
    private suspend fun fetchRecentlyShoppedIfNull(recipes: List<RecipeModel>?): List<RecipeModel> {
        // A non-null list is returned as is, even when empty; only null causes a load.
        return recipes ?: recentlyShoppedRecipesCache.load()
    }
}
