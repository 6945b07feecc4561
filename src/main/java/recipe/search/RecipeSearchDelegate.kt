/*
 * Runs paged recipe searches for one screen and folds each page into a shared MutableStateFlow of
 * InternalSearchState. setup must run first to supply the scope, the state flow and the tracking
 * callback. triggerSearch then drives the EitherPaginator, whose request step calls
 * performRequest; performRequest reads the current state and picks a use case by recipeSearchType.
 * On success the paginator's callback rebuilds the filter groups and quick filters, maps recipes
 * to view data, appends the page, and for a non-empty normalized query also launches
 * SearchRequestLambda. On error it stores the error in the paging state, and cancelSearch stops
 * work and resets paging to Idle.
 */
package recipe.search

import com.eldevex.albertheijn.R

import androidx.compose.ui.text.font.FontWeight
import arrow.core.Either
import filter.FilterGroup
import filter.QuickFilterViewData
import app.filter2.toModelGroup
import app.helpers.capitalizeFirst
import app.model.Arrangement
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.recipe2.RecipeModelViewData
import app.recipe2.toRecipeViewDataWithDefaults
import app.paging.EitherPaginator
import app.paging.PageResponse
import app.paging.PagingResult
import app.paging.PagingStateOps
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.GetRecipeViewedUseCase
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.SearchFavoriteRecipesUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import result.Result2
import app.search4.ItemOrderComparator
import app.search4.RankComparator
import app.search5.InternalSearchState
import app.search5.RecipeSearchType
import app.util.result.ApiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchHistoryAdder
import search.SearchHistoryReader

/**
 * isCookingLabelForRecipesEnabledUseCase only feeds the showBudgetLabel flag when recipes are
 * mapped to view data in onSuccess.
 */
class RecipeSearchDelegate(
    val searchRecipesUseCase: SearchRecipesUseCase,
    val searchFavoriteRecipes: SearchFavoriteRecipesUseCase,
    val searchNewRecipesUseCase: SearchNewRecipesUseCase,
    val searchRecipeViewedUseCase: GetRecipeViewedUseCase,
    val searchCmsRecipesUseCase: GetCmsRecipesUseCase,
    val getOwnRecipesUseCase: GetRecipesUseCase,
    val observeRecentlyShoppedRecipesUseCase: MemberGatedRecipesUseCase,
    val getRecentSearchQueriesUseCase: SearchHistoryReader,
    val saveQueryUseCase: SearchHistoryAdder,
    val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
 ) : PagingStateOps<RecipeModelViewData, ApiError, RecipeModel, RecipeSearchModel> {

    /**
     * Reading this before setup throws UninitializedPropertyAccessException. searchRequest is
     * built at construction, but its lambdas only touch scope and internalSearchState when
     * invoked, so setup must come before triggerSearch.
     */
    lateinit var scope: CoroutineScope

    /**
     * Holds the latest triggerSearch launch, so a new search or cancelSearch can cancel the one
     * still running.
     */
    var searchJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Stored in the paginator's shape, with filter groups as the last argument; setup wraps the
     * screen's callback to fit this shape.
     */
    internal lateinit var trackSearchResults: (CoroutineScope, InternalSearchState, RecipeSearchModel, List<FilterGroup>) -> Unit
    internal lateinit var internalSearchState: MutableStateFlow<InternalSearchState>

    /** Binds the delegate to its screen: the scope its searches run in, the state they update, and the callback told of each result (with its recipes). */
    internal fun setup(
        scope: CoroutineScope,
        internalSearchState: MutableStateFlow<InternalSearchState>,
        trackSearchResults: (CoroutineScope, InternalSearchState, RecipeSearchModel, List<RecipeModel>) -> Unit,
    ) {
        this.scope = scope
        this.internalSearchState = internalSearchState
        // The wrapper ignores the filter groups passed by onSuccess and forwards result.recipes
        // instead, so the screen's callback receives the recipes of the raw response.
        this.trackSearchResults = { searchScope, state, result, _ -> trackSearchResults(searchScope, state, result, result.recipes) }
    }

    val searchRequest = EitherPaginator<RecipeModel, ApiError, RecipeSearchModel>(
        onLoadStarted = {
            internalSearchState.update {
                // Computed inside update, so the loading flag is applied to the newest state
                // rather than a stale snapshot.
                it.copy(pagingState = it.pagingState.toLoading())
            }
        },
        doRequest = { page -> performRequest(page) },
        onSuccess = { result ->
            val state = internalSearchState.value
            state.normalizedQuery.takeIf { it.isNotEmpty() }?.let { query ->
                scope.launch(Dispatchers.Default, block = SearchRequestLambda(this, state, query))
            }

            val newFilterGroups = result.filters.filter { it.filters.isNotEmpty() }
            val existingGroups = state.filterGroupViewData
            val filterValues = state.getPresetFilters()

            val filterGroups = newFilterGroups
                .map { group -> group.toModelGroup(filterValues) }
                .sortedWith(ItemOrderComparator())
                .let { base ->
                    val selectedGroup = state.selectedFilterGroup
                    // When the selected group is a quick filter, the sorted groups from the
                    // response are used unchanged.
                    if (selectedGroup !is QuickFilterViewData) {
                        base.map { group ->
                            // For the selected group, keep the current filters and only refresh their counts
                            val filters = if (group.id == selectedGroup?.id && group !is QuickFilterViewData && group.filters.none { it.isSelected }) {
                                // Example: existing selected group has A (count 5) and B (count
                                // 3), and the response's group has A with count 2 and no B. The
                                // result is A with 2 and B with 3, so the existing filters and
                                // their order are kept, and filters that only the response has are
                                // dropped.
                                val currentGroup = existingGroups.firstOrNull { it.id == group.id }
                                (currentGroup?.filters ?: emptyList()).map { filter ->
                                    val newFilter = group.filters.firstOrNull { it.rawValue == filter.rawValue }
                                    // Filters are matched by rawValue, and an existing filter
                                    // missing from the response keeps its old count.
                                    filter.copy(itemCount = newFilter?.itemCount ?: filter.itemCount)
                                }
                            } else {
                                // Unselected groups, and the selected group once any of its
                                // response filters is selected, take the response's filters as
                                // they are.
                                group.filters
                            }
                            // Passes the chosen list positionally as the first copy parameter.
                            group.copy(filters)
                        }
                    } else {
                        base
                    }
                }

            val quickFilters = filterGroups.firstOrNull { it.id == "veel-gebruikt" }
                ?.filters
                ?.sortedWith(RankComparator())
                ?.map { filter ->
                    QuickFilterViewData(
                        id = filter.groupId,
                        filters = listOf(filter.copy(
                            label = filter.label.capitalizeFirst(),
                        )),
                        isMultiSelect = true,
                        labelColorRes = R.color.background_color,
                        labelFontWeight = FontWeight.Normal,
                        iconDrawableRes = null,
                        showItemCount = true,
                    )
                }
                .orEmpty()

            val page = PageResponse(result.prevKey, result.nextKey, result.items.map { recipe ->
                toRecipeViewDataWithDefaults(
                    recipe,
                    favouriteRecipeIds = emptyList(),
                    showBudgetLabel = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                ).copy(
                    isFavorite = false,
                    shouldShowFavoriteIcon = RecipeSearchTypes.COOKBOOK_SEARCH_TYPES.contains(state.recipeSearchType),
                )
            })
            val updatedPagingState = state.pagingState.appendPage(page) { accRecipes, newContent -> accRecipes + listOf(newContent) }

            internalSearchState.update {
                // Quick filters come only from the group with id "veel-gebruikt": each of its
                // filters, ordered by RankComparator, becomes its own multi-select
                // QuickFilterViewData with a capitalised label; without that group the list is
                // empty. lastClickedFilter is cleared on every successful page.
                it.copy(
                    pagingState = updatedPagingState,
                    pageTotalElementsCount = result.totalRecipes,
                    filterGroupViewData = filterGroups,
                    superFilters = quickFilters,
                    lastClickedFilter = null,
                )
            }

            trackSearchResults(scope, state, result, filterGroups)
        },
        onError = { error ->
            internalSearchState.update { it.copy(pagingState = it.pagingState.withError(error)) }
        }
    )

    /**
     * Runs on each page request and reads the state at that moment, so query, filters and search
     * type changed before a load take effect in that load.
     */
    suspend fun performRequest(page: Int): Result2<ApiError, RecipeSearchModel> {
        val state = internalSearchState.value
        return when (state.recipeSearchType) {
            // Every branch that reads sortOptions needs at least one selected option; otherwise
            // first throws NoSuchElementException.
            RecipeSearchType.DEFAULT -> searchRecipesUseCase.search(
                state.normalizedQuery,
                state.getPresetFilters(),
                state.sortOptions.first { it.isSelected }.rawName,
                state.ingredients,
                state.recipeIds,
                state.priorityRecipeIds,
                page,
            ).toResult2()
            // Both favourites types share one call, scoped by categoryId and the page number.
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH,
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW ->
                searchFavoriteRecipes(state.normalizedQuery, state.categoryId, page).toResult2()
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW -> {
                // Suspends until the flow emits once and takes only that emission; the page number
                // is not used, so every page returns the same full list.
                val recipes = observeRecentlyShoppedRecipesUseCase.observeMemberRecipes().first()
                // For 3 recipes this passes 3, 0, 3, false, the list and an empty list, the same
                // wrapping used by the CMS and own-recipes branches.
                Result2.Success(RecipeSearchModel(recipes.size, 0, recipes.size, false, recipes, emptyList()))
            }
            // Same arguments as DEFAULT, so only the search type stored in the state tells the two
            // apart.
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_SEARCH -> searchRecipesUseCase.search(
                state.normalizedQuery,
                state.getPresetFilters(),
                state.sortOptions.first { it.isSelected }.rawName,
                state.ingredients,
                state.recipeIds,
                state.priorityRecipeIds,
                page,
            ).toResult2()
            // Only the page number is sent; the query and filters are not.
            RecipeSearchType.NEW_RECIPES -> searchNewRecipesUseCase(page).toResult2()
            // Returned without toResult2, and the page number is not used.
            RecipeSearchType.RECENT_RECIPES -> searchRecipeViewedUseCase.getViewedRecipes()
            // A failure from the CMS call is passed on unchanged as the branch's result.
            RecipeSearchType.CMS_TOP -> when (val result = searchCmsRecipesUseCase(Arrangement.TOP).toResult2()) {
                is Result2.Success -> {
                    val sections = result.value
                    // Only the section whose id matches cmsSectionId supplies recipes, or none if
                    // no id matches. The counts passed here are the number of recipes in that
                    // section.
                    val recipes = sections.firstOrNull { it.id == state.cmsLaneId }?.recipes ?: emptyList()
                    Result2.Success(RecipeSearchModel(recipes.size, 0, recipes.size, false, recipes, emptyList()))
                }
                is Result2.Failure -> result
            }
            // Same as CMS_TOP, but with the BOTTOM arrangement.
            RecipeSearchType.CMS_BOTTOM -> when (val result = searchCmsRecipesUseCase(Arrangement.BOTTOM).toResult2()) {
                is Result2.Success -> {
                    val sections = result.value
                    // Example: sections a (2 recipes) and b (4 recipes) with cmsLaneId b give 4
                    // recipes. An unmatched id gives a successful, empty result, not a failure.
                    val recipes = sections.firstOrNull { it.id == state.cmsLaneId }?.recipes ?: emptyList()
                    Result2.Success(RecipeSearchModel(recipes.size, 0, recipes.size, false, recipes, emptyList()))
                }
                is Result2.Failure -> result
            }
            // The whole own-recipe list is returned whatever page is asked for.
            RecipeSearchType.OWN_RECIPES -> when (val result = getOwnRecipesUseCase().toResult2()) {
                is Result2.Success -> {
                    val recipes = result.value
                    Result2.Success(RecipeSearchModel(recipes.size, 0, recipes.size, false, recipes, emptyList()))
                }
                is Result2.Failure -> result
            }
            // Ingredients and recipeIds are not passed, and priorityRecipeIds goes in as the
            // excluded list rather than as priorities.
            RecipeSearchType.THEME_PAGE -> searchRecipesUseCase.search(
                query = state.normalizedQuery,
                filters = state.getPresetFilters(),
                sortOrder = state.sortOptions.first { it.isSelected }.rawName,
                excluded = state.priorityRecipeIds,
                page = page,
            ).toResult2()
        }
    }

    fun cancelSearch() {
        searchJob?.cancel()
        pendingJob?.cancel()
        // Drops any loaded pages and errors by replacing the paging state with Idle.
        internalSearchState.update { it.copy(pagingState = PagingResult.NonDataState.Idle) }
    }

    fun triggerSearch(page: Int) {
        // Cancelling first means a superseded request cannot append its page after the new search
        // has started.
        searchJob?.cancel()
        // Runs on Dispatchers.Default, so the paginator callbacks update the state flow off the
        // main thread.
        val job = scope.launch(Dispatchers.Default) {
            searchRequest.loadNextItems(page)
        }
        searchJob = job
    }
}

/**
 * Maps Right to Success and Left to Failure, giving performRequest one result type for the use
 * cases that return Either.
 */
private fun <E, S> Either<E, S>.toResult2(): Result2<E, S> = when (this) {
    is Either.Right -> Result2.Success(value)
    is Either.Left -> Result2.Failure(value)
}
