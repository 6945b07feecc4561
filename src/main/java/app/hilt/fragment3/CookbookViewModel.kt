package app.hilt.fragment3

import android.app.Activity
import analytics.impl.CompositeAnalyticsTracker
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.label.text.QuantityString
import app.label.text.RawString
import app.member.holder.IsMemberLoggedInUseCase
import app.model.RecipeFilter
import app.models.FavoritesResult
import app.models.RecipeSearchArgs
import app.models.RecipeSource
import app.paging.PagingData
import app.paging.PagingResult
import app.recipe2.IconButtonType
import app.recipe2.RecipeModelViewData
import app.search.SearchFilterDelegate
import app.search.SearchSheet
import app.search.recent.RecentSearchKey
import app.search2.SortOrder
import app.search4.SearchQuery
import app.search5.InternalSearchState
import app.search5.RecipeSearchType
import app.search6.RecipeDefaultSearchState
import app.search6.SearchEffect
import app.search6.SearchTopBarType
import app.util.flow.SingleLiveEventFlow
import app.util.result.ApiError
import com.eldevex.albertheijn.R
import dialogitems.ContentItems
import filter.FilterGroup
import filter.FilterViewData
import filter.RecentSearchTerms
import filter.SortOptionViewData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingItem
import loading.LoadingState
import recipe.details.effects.getFavoritesResult
import recipe.search.RecipeSearchDelegate
import shopping.intent.state.GarleTroState

/**
 * The recipe search screen (RecipeSearchFragment): the query typed in the search bar (or the one the opener's
 * [RecipeSearchArgs] under "recipeSearchArgs" give) searched page by page through [RecipeSearchDelegate], the
 * member's recent search terms while the query is empty, and the screen's navigation and notices.
 */
class CookbookViewModel(
    savedStateHandle: SavedStateHandle,
    internal val recipeSearch: RecipeSearchDelegate,
    private val isMemberLoggedIn: IsMemberLoggedInUseCase,
    internal val analyticsTracker: CompositeAnalyticsTracker,
) : ViewModel(), SearchFilterDelegate {

    val recipeSearchArgs: RecipeSearchArgs = savedStateHandle.get<RecipeSearchArgs>(ARGS_KEY) ?: RecipeSearchArgs()

    private val mutableInternalSearchState = MutableStateFlow(initialState(recipeSearchArgs))
    internal val internalSearchState: StateFlow<InternalSearchState> = mutableInternalSearchState.asStateFlow()

    private val mutableSearchState = MutableStateFlow(
        RecipeDefaultSearchState(
            topBarType = if (recipeSearchArgs.topBarTitle.isNotEmpty()) SearchTopBarType.Default(recipeSearchArgs.topBarTitle)
            else SearchTopBarType.SearchBar,
            isSearchBarVisible = recipeSearchArgs.topBarTitle.isEmpty(),
        )
    )
    val searchState: StateFlow<RecipeDefaultSearchState> = mutableSearchState.asStateFlow()

    /** The results as the list shows them: the found-count header, the recipes, the advertisement and the load-more row. */
    val recipes: StateFlow<PagingResult<Any, ApiError>> = internalSearchState
        .map(::toListState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PagingResult.NonDataState.Idle)

    private val recentSearchTerms = MutableStateFlow<List<String>>(emptyList())

    /** The recent search terms (with their header) and the entry to the ingredient search, shown while the query is empty. */
    val recentSearchRecipes: StateFlow<PagingResult<Any, ApiError>> = recentSearchTerms
        .map(::toRecentSearchesState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, toRecentSearchesState(emptyList()))

    private val refreshRequested = MutableStateFlow(false)

    /** A pull to refresh shows while the first page it asked for loads. */
    val isRefreshing: StateFlow<Boolean> = combine(refreshRequested, internalSearchState) { requested, state ->
        requested && state.pagingState is PagingResult.NonDataState.Loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val effects = SingleLiveEventFlow<SearchEffect>()
    val navigation = SingleLiveEventFlow<SearchDestination>()

    private var queryJob: Job? = null

    init {
        recipeSearch.scope = viewModelScope
        recipeSearch.internalSearchState = mutableInternalSearchState
        // Each page of results is reported to the search analytics (TrackSearchResultsAction).
        recipeSearch.trackSearchResults = { scope, state, result, filterGroups ->
            scope.launch { TrackSearchResultsAction(state, result, this@CookbookViewModel, filterGroups)() }
        }
        loadRecentSearches()
        if (shouldShowRecentSearches(internalSearchState.value)) {
            mutableSearchState.update { it.copy(isRecentSearchesVisible = true) }
        } else {
            recipeSearch.triggerSearch(0)
        }
    }

    private fun recentSearchKey(): RecentSearchKey =
        if (recipeSearchArgs.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH) RecentSearchKey.FAVORITE_RECIPES
        else RecentSearchKey.RECIPES

    private fun loadRecentSearches() {
        recentSearchTerms.value = recipeSearch.getRecentSearchQueriesUseCase.loadHistory(recentSearchKey())
    }

    /** Recent searches stand in for results while a plain recipe search has no query and nothing preset. */
    private fun shouldShowRecentSearches(state: InternalSearchState): Boolean =
        recipeSearchArgs.allowRecentSearchState && state.normalizedQuery.isEmpty() &&
            (state.recipeSearchType == RecipeSearchType.DEFAULT || state.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH) &&
            state.initialFilters.isEmpty() && state.ingredients.isEmpty() && state.recipeIds.isEmpty()

    private fun toRecentSearchesState(terms: List<String>): PagingResult<Any, ApiError> {
        val items = buildList<Any> {
            if (terms.isNotEmpty()) {
                add(RecentSearchTerms.RecentSearchTermHeaderSection)
                terms.forEach { add(RecentSearchTerms.RecentSearchTerm(it)) }
            }
            if (recipeSearchArgs.recipeSearchType == RecipeSearchType.DEFAULT) add(RecipeFilter.WhatsInYourFridge)
        }
        return PagingResult.DataState.Idle(PagingData(0, 0, listOf(items)))
    }

    private fun toListState(state: InternalSearchState): PagingResult<Any, ApiError> {
        val paging = state.pagingState
        val data = paging.dataOrNull ?: return paging
        val showAddToCart = recipeSearchArgs.showAddToCart
        val recipes: List<Any> = data.data.map { recipe ->
            // Adding to the cart takes precedence: only the shop's own recipes (no origin, no brand) can be added.
            recipe.copy(
                iconButtonType = when {
                    !showAddToCart -> IconButtonType.HEART
                    recipe.author.origin == null && recipe.author.brand == null -> IconButtonType.ADD_TO_CART
                    else -> IconButtonType.EMPTY
                }
            )
        }
        // The advertisement of a query goes third (after the first two recipes), or last with fewer recipes.
        val advertisement = state.advertisementViewData as? GarleTroState.Available
        val withAdvertisement = if (advertisement != null && state.normalizedQuery.isNotEmpty() && recipes.isNotEmpty()) {
            recipes.take(2) + advertisement + recipes.drop(2)
        } else recipes
        val header = if (state.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH && state.pageTotalElementsCount > 0) {
            listOf(QuantityString(R.plurals.plurals_recipes_found, quantity = state.pageTotalElementsCount))
        } else emptyList()
        val footer = when {
            paging is PagingResult.DataState.Error -> listOf(LoadingItem(LoadingState.ERROR))
            paging is PagingResult.DataState.Loading -> listOf(LoadingItem(LoadingState.LOADING))
            with(recipeSearch) { paging.nextKey() } != null -> listOf(LoadingItem(LoadingState.LOAD_MORE))
            else -> emptyList()
        }
        val list = PagingData(data.prevKey, data.nextKey, listOf(header + withAdvertisement + footer))
        return when (paging) {
            is PagingResult.DataState.Error -> PagingResult.DataState.Error(list, paging.error)
            is PagingResult.DataState.Loading -> PagingResult.DataState.Loading(list)
            else -> PagingResult.DataState.Idle(list)
        }
    }

    /** The query is searched once the member stops typing for the state's search delay; an empty query shows the recent searches. */
    fun onQueryChanged(query: String) {
        mutableInternalSearchState.update { it.copy(query = SearchQuery.UserInput(query), wasQueryCleared = false) }
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            delay(internalSearchState.value.searchDelay)
            search()
        }
    }

    fun onSearchClearIconClicked() {
        queryJob?.cancel()
        mutableInternalSearchState.update { it.copy(query = SearchQuery.UserInput(""), wasQueryCleared = true) }
        search()
    }

    private fun search() {
        refreshRequested.value = false
        recipeSearch.cancelSearch()
        if (shouldShowRecentSearches(internalSearchState.value)) {
            loadRecentSearches()
            mutableSearchState.update { it.copy(isRecentSearchesVisible = true) }
        } else {
            mutableSearchState.update { it.copy(isRecentSearchesVisible = false) }
            recipeSearch.triggerSearch(0)
        }
    }

    fun onRecentSearchTermClicked(term: RecentSearchTerms.RecentSearchTerm) {
        queryJob?.cancel()
        mutableInternalSearchState.update { it.copy(query = SearchQuery.UserInput(term.text), wasQueryCleared = false) }
        search()
    }

    fun onWhatsInYourFridgeClicked() = navigation.post(SearchDestination.IngredientSearch)

    /** The next page, while there is one. */
    fun onLoadNextItems() {
        val paging = internalSearchState.value.pagingState
        if (paging !is PagingResult.DataState.Idle) return
        val nextPage = with(recipeSearch) { paging.nextKey() } ?: return
        recipeSearch.triggerSearch(nextPage)
    }

    /** A failed page is asked for again (the first page if none loaded). */
    override fun onRetryClicked() {
        val paging = internalSearchState.value.pagingState
        val data = paging.dataOrNull
        if (data == null) {
            refreshRequested.value = false
            recipeSearch.cancelSearch()
            recipeSearch.triggerSearch(0)
        } else {
            recipeSearch.triggerSearch(data.prevKey + 1)
        }
    }

    private val mutableBottomSheetState = MutableStateFlow<SearchSheet>(SearchSheet.Hidden)

    /** The sheet over the results: the filter row's filter button opens the filters, its sort button the sort order. */
    override val bottomSheetState: StateFlow<SearchSheet> = mutableBottomSheetState.asStateFlow()

    fun onFilterButtonClicked() {
        mutableBottomSheetState.value = SearchSheet.Filter
    }

    fun onSortButtonClicked() {
        mutableBottomSheetState.value = SearchSheet.Sort
    }

    override fun onFilterViewClosed() {
        mutableBottomSheetState.value = SearchSheet.Hidden
    }

    override fun onSortViewClosed() {
        mutableBottomSheetState.value = SearchSheet.Hidden
    }

    override fun onFilterGroupClicked(filterGroup: FilterGroup) {
        mutableInternalSearchState.update { it.copy(selectedFilterGroup = filterGroup) }
    }

    /**
     * A filter (of the sheet or a quick filter chip) is switched and the search runs with the groups' selection
     * (no longer the opener's preset filters); in a single-choice group it replaces the group's other filter.
     */
    override fun onFilterSelected(filter: FilterViewData) {
        val selected = !filter.isSelected
        mutableInternalSearchState.update { state ->
            state.copy(
                filterGroupViewData = state.filterGroupViewData.map { group ->
                    if (group.id != filter.groupId) group
                    else group.copy(group.filters.map {
                        when {
                            it.rawValue == filter.rawValue -> it.copy(isSelected = selected)
                            group.isMultiSelect -> it
                            else -> it.copy(isSelected = false)
                        }
                    })
                },
                lastClickedFilter = filter to selected,
                presetFilters = null,
            )
        }
        search()
    }

    /** Every filter is cleared and the search runs again. */
    override fun onResetFilterButtonClicked() {
        mutableInternalSearchState.update { state ->
            state.copy(
                filterGroupViewData = state.filterGroupViewData.map { group -> group.copy(group.filters.map { it.copy(isSelected = false) }) },
                selectedFilterGroup = null,
                presetFilters = null,
            )
        }
        search()
    }

    /** The chosen order is the member's own and the search runs in it. */
    override fun onSortOptionSelected(rawName: String) {
        mutableInternalSearchState.update { state ->
            state.copy(sortOptions = state.sortOptions.map { it.copy(isSelected = it.rawName == rawName) }, isSortOptionSetByUser = true)
        }
        search()
    }

    fun onRefresh() {
        refreshRequested.value = true
        recipeSearch.cancelSearch()
        recipeSearch.triggerSearch(0)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onRecipeClicked(recipe: RecipeModelViewData, position: Int) = navigation.post(SearchDestination.RecipeDetails(recipe))

    /** A guest logs in first; the recipe is kept and its favourites sheet opens after a successful login. */
    fun onFavoriteClicked(recipe: RecipeModelViewData, position: Int) {
        if (!isMemberLoggedIn.isMemberLoggedIn()) {
            mutableInternalSearchState.update { it.copy(pendingFavoriteRecipe = recipe, pendingFavoriteRecipeIdx = position) }
            navigation.post(SearchDestination.Login)
        } else {
            mutableInternalSearchState.update { it.copy(pendingFavoriteRecipe = null, pendingFavoriteRecipeIdx = -1) }
            navigation.post(SearchDestination.FavorizeBottomSheet(recipe.id, RecipeSource.RECIPE_LISTS, recipe.author))
        }
    }

    fun onAddToCartClicked(recipe: RecipeModelViewData) =
        navigation.post(SearchDestination.TelteLioBottomSheet(recipeId = recipe.id, ingredients = emptyList()))

    @Suppress("UNUSED_PARAMETER")
    fun onAdvertisementClicked(position: Int, advertisement: GarleTroState.Available) =
        navigation.post(SearchDestination.Advertisement(advertisement.model))

    /** Impressions of the search advertisement are counted by the advertisement's own view. */
    @Suppress("UNUSED_PARAMETER")
    fun onAdvertisementImpression(position: Int, advertisement: GarleTroState.Available) = Unit

    fun onLoginResult(result: ActivityResult) {
        val recipe = internalSearchState.value.pendingFavoriteRecipe
        if (result.resultCode == Activity.RESULT_OK && recipe != null) {
            onFavoriteClicked(recipe, internalSearchState.value.pendingFavoriteRecipeIdx)
        }
    }

    fun onFavoritesResult(result: Bundle) {
        when (val favoritesResult = getFavoritesResult(result)) {
            is FavoritesResult.SuccessResult -> effects.post(SearchEffect.FavourizeSuccessSnackBar(favoritesResult.successMessage))
            is FavoritesResult.ErrorResult -> effects.post(SearchEffect.NoEffect)
            else -> Unit
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onProductsAdded(count: Int?, productIds: ArrayList<String>) {
        if ((count ?: 0) > 0) effects.post(SearchEffect.ItemsAddedToCart(ContentItems.Products(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    fun onIngredientsAdded(count: Int?) {
        if ((count ?: 0) > 0) effects.post(SearchEffect.ItemsAddedToCart(ContentItems.Ingredients(isMemberLoggedIn.isMemberLoggedIn(), false)))
    }

    private companion object {
        const val ARGS_KEY = "recipeSearchArgs"

        /** The search's start state from the opener's arguments; the order is theirs, else the most relevant first. */
        fun initialState(args: RecipeSearchArgs): InternalSearchState {
            val selectedSort = SortOrder.entries.firstOrNull { it.name == args.sortBy } ?: SortOrder.MOST_RELEVANT
            return InternalSearchState(
                query = SearchQuery.InitialQuery(args.initialQuery),
                sortOptions = SortOrder.entries.filter { it != SortOrder.UNKNOWN__ }.map {
                    SortOptionViewData(RawString(it.name), it.name, it.name.lowercase(), it == selectedSort)
                },
                presetFilters = args.initialFilters.takeIf { it.isNotEmpty() },
                ingredients = args.ingredients,
                recipeIds = args.recipeIds,
                priorityRecipeIds = args.priorityRecipeIds,
                initialQuery = args.initialQuery,
                initialFilters = args.initialFilters,
                categoryId = args.categoryId,
                cmsLaneId = args.laneId,
                searchType = args.toSearchType(),
                recipeSearchType = args.recipeSearchType,
            )
        }
    }
}
