/*
 * Drives a cookbook overview screen that lists either the recipes of one favourites category or
 * the recently shopped recipes, as chosen by the navigation arguments. A shared
 * InternalSearchState flow is the hub: a search delegate fills its paging state, a categories
 * observer fills its categories, and the nested flow classes turn it into the list items, headings
 * and empty flag that the screen reads. Screen state (the title, and whether the screen is empty
 * or has content) lives in a separate state flow, while one-off navigation and feedback go out
 * through two single-event flows. A guest's tap on a recipe is parked in the search state and a
 * login is requested, and a successful login result replays the tap.
 */
package app.cookbook

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.result.ApiError
import app.campaign6.CampaignVisitController
import app.campaign6.CampaignVisitStore
import app.network.ConnectionMonitor
import cookbook.DeleteRecipeCategoryUseCase
import cookbook.EditRecipeCategoryUseCase
import cookbook.IsAddToCartInCookbookEnabledUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.cookbook2.CookbookCategoryOverviewArgs
import cookbook.view.CookbookAction
import cookbook.view.CookbookCategoryOverviewEmptyViewData
import cookbook.view.CookbookCategoryOverviewViewData
import cookbook.view.CookbookViewState
import cookbook.view.FavourizeFeedback
import com.eldevex.albertheijn.R
import app.dates.amsterdamZone as AMSTERDAM_ZONE
import kotlinx.coroutines.Dispatchers
import app.util.flow.SingleLiveEventFlow
import events.asFlow
import app.model.RecipeCategoryModel
import app.models.FavoritesResult
import app.models.RecipeSource
import app.tracking.recipe.FavoriteClickEvent
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import loading.LoadingItem
import loading.LoadingState
import app.member.holder.IsMemberLoggedInUseCase
import app.navigation.NavigationRequest
import app.paging.PagingFactory
import app.paging.PagingResult
import app.paging.PagingStateHelpers
import app.paging.page
import app.paging.pageOrNull
import app.model.RecipeAuthorModel as Author
import recipe.search.NoOpCallback
import recipe.search.RecipeSearchDelegate
import app.recipe2.IconButtonType
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipeViewDataUtils
import region.GetRegionUseCase
import app.helpers.getRequired
import app.search4.SearchQuery
import searchinput.toSortOptionViewData
import app.search5.InternalSearchState
import app.search5.copy
import app.search5.RecipeSearchType
import searchtype.toSearchType
import sorting.GetRecipeSortOptionUseCase
import app.search2.SortOrder
import app.tracking6.EventTracker
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import dialogitems.ContentItems
import app.cache.ValiditySource

/**
 * Implements CampaignVisitStore, so the login flow reports back through setCampaignVisited and can
 * read visitStates, and it listens to connection changes from init until onCleared.
 */
class CookbookCategoryOverviewViewModel(
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    private val isAddToCartInCookbookEnabledUseCase: IsAddToCartInCookbookEnabledUseCase,
    private val countAddToCartInCookbook: CampaignVisitController,
    private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    private val editRecipeCategory: EditRecipeCategoryUseCase,
    private val deleteRecipeCategory: DeleteRecipeCategoryUseCase,
    private val getRecipeSortOptionUseCase: GetRecipeSortOptionUseCase,
    private val recipeSearchDelegate: RecipeSearchDelegate,
    private val eventTracker: EventTracker,
    private val getRegionUseCase: GetRegionUseCase,
    private val dataValidity: ValiditySource,
    private val connectionMonitor: ConnectionMonitor,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CampaignVisitStore, ConnectionMonitor.ConnectionListener {
    /**
     * Read once at construction; categoryId is nullable, and every branch on the overview kind
     * reads recipeSearchType from here.
     */
    private val cookbookArgs = savedStateHandle.getRequired<CookbookCategoryOverviewArgs>("cookbookCategoryOverviewArgs")

    /**
     * Starts as an empty Content state; init then sets the texts for the overview kind, and
     * onCategoriesChanged or a rename replaces them later.
     */
    private val stateHolder = MutableStateFlow<CookbookViewState>(
        CookbookViewState.Content(CookbookCategoryOverviewViewData())
    )
    val state: StateFlow<CookbookViewState> = stateHolder.asStateFlow()

    /**
     * Holds the query, paging, categories, selection and the parked guest recipe; the search
     * delegate and the categories collector both write to it.
     */
    private val internalSearchState = MutableStateFlow(InternalSearchState())

    // Only the inputs of the list mapping trigger a new paging result
    val uiState: StateFlow<PagingResult<Any, ApiError>> = PagingStateFlow(
        internalSearchState.distinctUntilChangedBy {
            // Changes to other fields, such as selectedRecipe or the query, do not reach the
            // mapping; collection starts eagerly on the Default dispatcher with Loading as the
            // first value.
            Triple(it.pagingState, it.recipeCategories, it.selectedCategoryId)
        },
        this
    ).stateIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly, PagingResult.NonDataState.Loading)

    /**
     * Feedback events are exposed both as events and as categoryEventsReadOnly; screen actions are
     * exposed as actions and, for the campaign visit contract, as visitStates.
     */
    private val categoryEvents = SingleLiveEventFlow<FavourizeFeedback>()
    val events: SingleLiveEventFlow<FavourizeFeedback> = categoryEvents
    private val viewEvents = SingleLiveEventFlow<CookbookAction>()
    override val visitStates: Flow<CookbookAction> = viewEvents.asFlow()
    val actions: Flow<CookbookAction> = viewEvents
    val categoryEventsReadOnly: Flow<FavourizeFeedback> = categoryEvents

    /**
     * True only while the paging state is a data state whose page reports a total count of zero;
     * loading and error states give false, and repeated values are dropped.
     */
    val isEmptyFlow: SharedFlow<Boolean> = IsEmptyFlow(SearchStateFlow(internalSearchState))
        .distinctUntilChanged()
        .shareIn(viewModelScope + Dispatchers.Default, SharingStarted.Eagerly)

    init {
        // Registered here and removed in onCleared, so onConnected can retry a failed load while
        // the view model lives.
        connectionMonitor.addListener(this, false)
        // The delegate gets the shared state flow before init rewrites that flow with the
        // overview's query, category and search type.
        recipeSearchDelegate.setup(
            scope = viewModelScope,
            internalSearchState = internalSearchState,
            trackSearchResults = NoOpCallback()
        )
        // Recently shopped shows its resource headline and message; a category overview starts
        // with an empty raw title until onCategoriesChanged supplies the category name.
        stateHolder.update {
            CookbookViewState.Content(
                CookbookCategoryOverviewViewData(
                    title = if (isRecentlyShoppedOverview()) ResourceString(R.string.cookbook_shopping_history_headline_empty, null) else RawString(""),
                    subtitle = if (isRecentlyShoppedOverview()) ResourceString(R.string.cookbook_shopping_history_message_empty, null) else ResourceString(
                        R.string.error_message_empty_list,
                        null
                    ),
                    shouldShowMoreMenu = false, searchBarHint = ResourceString(R.string.cookbookhub_search_hint)
                )
            )
        }
        // Replaces the whole state rather than copying it, so earlier field values are discarded;
        // paging starts as Loading and the sort starts at most relevant.
        internalSearchState.update {
            InternalSearchState(
                query = SearchQuery.InitialQuery(""),
                pagingState = PagingResult.NonDataState.Loading,
                selectedCategoryId = cookbookArgs.categoryId,
                sortOptions = getRecipeSortOptionUseCase().toSortOptionViewData(selectedSortOption = SortOrder.MOST_RELEVANT),
                areChipsVisible = false,
                selectedFilters = emptyMap(),
                searchType = cookbookArgs.recipeSearchType.toSearchType(),
                recipeSearchType = cookbookArgs.recipeSearchType
            )
        }
        // Every invalidation from the validity source asks for the first page again.
        viewModelScope.launch {
            dataValidity.invalidations.collect {
                recipeSearchDelegate.triggerSearch(0)
            }
        }

        (viewModelScope + Dispatchers.Default).launch {
            // The selected category is read before the update, so onCategoriesChanged can compare
            // its old recipes with its new ones.
            observeRecipeCategoriesUseCase().collect { categories ->
                val previous = selectedCategory()
                internalSearchState.update { it.copy(recipeCategories = categories) }
                onCategoriesChanged(previous)
            }
        }
        // Only the two favourites overview kinds send a navigation request to the tracker.
        when (cookbookArgs.recipeSearchType) {
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW -> {
                eventTracker.track(NavigationRequest("/recepten/favorieten/detail"))
            }

            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW -> {
                eventTracker.track(NavigationRequest("/recepten/favorieten/eerder-gekocht"))
            }

            else -> Unit
        }

        // The first page load is issued only after the state above is in place.
        recipeSearchDelegate.triggerSearch(0)

        // Counts the add-to-cart campaign visit once the overview has recipes to show
        viewModelScope.launch {
            // Runs on every screen state value, including the first; collectLatest drops an
            // unfinished run when a new state arrives.
            stateHolder.collectLatest {
                // A category overview counts only when its category, matched by id among the
                // current categories, has recipe ids; the other kinds that are not recently
                // shopped never count.
                val hasCategoryRecipes = if (cookbookArgs.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW) {
                    val category = internalSearchState.value.recipeCategories.firstOrNull {
                        val categoryId = cookbookArgs.categoryId
                        categoryId != null && it.id == categoryId
                    }
                    !category?.recipeIds.isNullOrEmpty()
                } else {
                    false
                }
                // Recently shopped counts on every state value, whatever the content.
                if (isRecentlyShoppedOverview() || hasCategoryRecipes) {
                    countAddToCartInCookbook()
                }
            }
        }
    }

    /**
     * A disconnection forwards to onConnectionLost, which does nothing.
     */
    override fun onDisconnected() = onConnectionLost()

    override fun onConnected() = onConnectionEstablished()

    override fun onConnectionLost() {}

    override fun onCleared() {
        connectionMonitor.removeListener(this)
        super.onCleared()
    }

    /**
     * Retries from page zero only when the paging state is an error and the state's isLoading flag
     * is also set; otherwise reconnecting changes nothing.
     */
    override fun onConnectionEstablished() {
        val paging = internalSearchState.value
        if (paging.pagingState.let { it is PagingResult.NonDataState.Error || it is PagingResult.DataState.Error } && paging.isLoading) {
            viewModelScope.launch {
                recipeSearchDelegate.triggerSearch(0)
            }
        }
    }

    /**
     * Called with true after a successful login, it replays the recipe tap parked by
     * onRecipeAction; false, or no parked recipe, does nothing.
     */
    override fun setCampaignVisited(visited: Boolean) {
        if (visited) {
            val searchState = internalSearchState.value
            val selectedRecipe = searchState.selectedRecipe ?: return
            onRecipeAction(selectedRecipe, searchState.selectedIndex)
        }
    }

    /**
     * Gives the raw title text, which for a category overview is the category name; resource
     * titles, as in recently shopped, yield no text.
     */
    fun getSearchQuery(): String {
        return when (val state = state.value) {
            is CookbookViewState.Content -> state.data.title
            is CookbookViewState.Empty -> state.data.title
        }.let { if (it is RawString) it.string else "" }
    }

    fun isRecentlyShoppedOverview(): Boolean {
        return cookbookArgs.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW
    }

    /**
     * A guest's tap is parked together with its position, and a login is requested; the login
     * result comes back through onLoginResult and setCampaignVisited.
     */
    fun onRecipeAction(recipe: RecipeModelViewData, position: Int) {
        if (!isMemberLoggedInUseCase.isLoggedIn()) {
            internalSearchState.update {
                it.copy(
                    selectedRecipe = recipe,
                    selectedIndex = position
                )
            }
            viewEvents.post(CookbookAction.Login)
        } else {
            // Clears the parked tap, so a later login result cannot replay it.
            internalSearchState.update { it.copy(selectedRecipe = null, selectedIndex = -1) }

            // Only the favourites search kind reports the favourite lists as the source; every
            // other kind reports the recipe lists.
            viewEvents.post(
                CookbookAction.FavorizeBottomSheet(
                    id = recipe.id,
                    author = recipe.author,
                    source = if (cookbookArgs.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH) {
                        RecipeSource.RECIPE_FAVORITE_LISTS
                    } else {
                        RecipeSource.RECIPE_LISTS
                    }
                )
            )
            // Tracks the click with the category name from getSearchQuery as the list name, plus
            // the tapped position.
            eventTracker.track(
                FavoriteClickEvent(
                    recipe = recipe,
                    recipeListName = getSearchQuery(),
                    position = position,
                    null
                )
            )
        }
    }

    /**
     * A null or NoResult result posts nothing.
     */
    fun handleRecipeListResult(result: FavoritesResult?) {
        when (result) {
            is FavoritesResult.SuccessResult -> {
                categoryEvents.post(
                    FavourizeFeedback.FavourizeSuccessSnackBar(
                        result.successMessage
                    )
                )
            }

            is FavoritesResult.ErrorResult -> {
                categoryEvents.post(FavourizeFeedback.FavourizeErrorSnackBar)
            }

            is FavoritesResult.NoResult, null -> Unit
        }
    }

    /**
     * Looks up the argument category among the current categories; the result is null when no
     * category matches.
     */
    private fun selectedCategory(): RecipeCategoryModel? =
        internalSearchState.value.recipeCategories.firstOrNull { it.id == cookbookArgs.categoryId }

    /** A category's overview takes its name, shows the empty state once it holds no recipe, and reloads when its recipes changed elsewhere. */
    private fun onCategoriesChanged(previous: RecipeCategoryModel?) {
        // Recently shopped keeps the texts set in init.
        if (isRecentlyShoppedOverview()) return
        val category = selectedCategory() ?: return
        val title = RawString(category.name)
        // Rebuilds the whole view data, so a title set by an earlier rename is replaced by the
        // category's current name.
        stateHolder.value = if (category.recipes.isEmpty()) {
            CookbookViewState.Empty(CookbookCategoryOverviewEmptyViewData(title, shouldShowMoreMenu = true))
        } else {
            CookbookViewState.Content(CookbookCategoryOverviewViewData(title, ResourceString(R.string.cookbookhub_search_hint), shouldShowMoreMenu = true))
        }
        // There is no reload when the category first appears; after that, any difference in its
        // recipes reloads the list from page zero.
        if (previous != null && previous.recipes != category.recipes) reload()
    }

    private fun reload() {
        // Cancels any running search before asking for page zero.
        recipeSearchDelegate.cancelSearch()
        recipeSearchDelegate.triggerSearch(0)
    }

    /** The list's footer and the rendered last item ask for the next page, while there is one. */
    fun onLoadNextItems() {
        val paging = internalSearchState.value.pagingState
        // Only an idle data state asks for more; loading, error and empty states ask for nothing.
        if (paging !is PagingResult.DataState.Idle) return
        // A null next key means the last page is already loaded.
        val nextPage = PagingStateHelpers.nextKey(paging) ?: return
        recipeSearchDelegate.triggerSearch(nextPage)
    }

    /** The last recipe on screen loads the next page. */
    fun onItemRendered(item: Any) {
        val recipes = internalSearchState.value.pagingState.dataOrNull?.data ?: return
        // Compares the rendered item's id, if the item is a recipe, with the id of the last loaded
        // recipe; headings and the loading item are not recipes.
        if (recipes.lastOrNull()?.id == (item as? RecipeModelViewData)?.id) onLoadNextItems()
    }

    /** A failed page is asked for again (the first page if none loaded). */
    fun onRetryClicked() {
        val data = internalSearchState.value.pagingState.dataOrNull
        // With data loaded, the retry asks for the page after prevKey, for example page 3 when
        // prevKey is 2; with no data, it reloads from page zero.
        if (data == null) reload() else recipeSearchDelegate.triggerSearch(data.prevKey + 1)
    }

    /** The favourites sheet changed the member's favourites: the list loads again. */
    fun onRefreshFavoritesClicked() = reload()

    fun onMoreMenuClicked() = viewEvents.post(CookbookAction.CookbookCategoryMoreMenuBottomSheet)

    /** The search bar opens the favourites search within the category, or within the recently shopped recipes. */
    fun onSearchBarClicked() {
        // The add-to-cart variation flag travels with both search actions.
        val showAddToCart = isAddToCartInCookbookEnabledUseCase.isVariationEnabled()
        if (isRecentlyShoppedOverview()) {
            // Recently shopped passes the ids of the recipes loaded so far, converted to Int.
            val ids = internalSearchState.value.pagingState.dataOrNull?.data.orEmpty().map { it.id.toInt() }
            viewEvents.post(CookbookAction.CookbookRecentlyShoppedSearch(ids, showAddToCart))
        } else {
            // Without a category id, nothing opens.
            val categoryId = cookbookArgs.categoryId ?: return
            viewEvents.post(CookbookAction.CookbookSearch(categoryId, showAddToCart))
        }
    }

    /** A recipe saved from a web page opens that page; the others open their details. */
    @Suppress("UNUSED_PARAMETER")
    fun onRecipeClicked(recipe: RecipeModelViewData, position: Int) {
        val author = recipe.author
        // A recipe by a scraped author opens the author's URL under the recipe title.
        viewEvents.post(
            if (author.scraped) CookbookAction.ExternalRecipe(recipe.title, author.url.orEmpty())
            else CookbookAction.RecipeDetails(recipe)
        )
    }

    /** The heart of a recipe: its favourites sheet, after a login for a guest. */
    fun onFavoriteClicked(recipe: RecipeModelViewData, position: Int) = onRecipeAction(recipe, position)

    /**
     * Any other result code passes false, which leaves the parked recipe in the state.
     */
    fun onLoginResult(result: ActivityResult) = setCampaignVisited(result.resultCode == Activity.RESULT_OK)

    /**
     * Opens the sheet for the recipe id with an empty ingredient list.
     */
    fun onAddToCartClicked(recipeId: Long) =
        viewEvents.post(CookbookAction.TelteLioBottomSheet(recipeId = recipeId, ingredients = emptyList()))

    fun onRenameCategoryClicked() {
        // The rename dialog starts from the current category name; without a matching category, it
        // does not open.
        val category = selectedCategory() ?: return
        viewEvents.post(CookbookAction.CookbookCategoryMoreMenuEditCategoryNameDialog(category.name))
    }

    fun onDeleteCategoryClicked() = viewEvents.post(CookbookAction.CookbookCategoryMoreMenuDeleteCategoryDialog)

    /** Renames the category to a new, non-empty name; an unchanged or empty one leaves the dialog open. */
    fun onMoreMenuEditPositiveButtonClicked(newName: String?) {
        val category = selectedCategory()
        // A category that is no longer present closes the dialog at once.
        if (category == null) {
            viewEvents.post(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
            return
        }
        if (newName.isNullOrBlank() || newName == category.name) return
        // The title and the dialog change only after the edit call returns; if the call throws,
        // both stay as they were.
        viewModelScope.launch {
            editRecipeCategory(category.id, newName)
            // Keeps the Content or Empty kind and swaps only the title.
            stateHolder.update { state ->
                when (state) {
                    is CookbookViewState.Content -> CookbookViewState.Content(state.data.copy(title = RawString(newName)))
                    is CookbookViewState.Empty -> CookbookViewState.Empty(state.data.copy(title = RawString(newName)))
                }
            }
            viewEvents.post(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
        }
    }

    /** Deletes the category, then closes the dialog (and with it the overview). */
    fun onMoreMenuDeletePositiveButtonClicked() {
        val categoryId = cookbookArgs.categoryId
        viewModelScope.launch {
            // Recently shopped, or a missing category id, skips the delete, but the dialog still
            // closes.
            if (categoryId != null && !isRecentlyShoppedOverview()) deleteRecipeCategory(categoryId)
            viewEvents.post(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog)
        }
    }

    /** The add-to-cart sheet added products or ingredients: the dialog tells where they went. */
    fun onProductsAddedResult() = categoryEvents.post(
        FavourizeFeedback.ProductsAddedDialog(ContentItems.Products(isMemberLoggedInUseCase.isLoggedIn(), isAddToCartInCookbookEnabledUseCase.isVariationEnabled()))
    )

    /**
     * Works like onProductsAddedResult, but with the ingredients content.
     */
    fun onIngredientsAddedResult() = categoryEvents.post(
        FavourizeFeedback.IngredientsAddedDialog(ContentItems.Ingredients(isMemberLoggedInUseCase.isLoggedIn(), isAddToCartInCookbookEnabledUseCase.isVariationEnabled()))
    )

    /**
     * Ignores the list it is given and returns the prebuilt items; it is the list function handed
     * to PagingFactory.appendPage.
     */
    private class ConstantListFunction(private val list: List<Any>) : (List<Any>) -> List<Any> {
        override fun invoke(p1: List<Any>): List<Any> {
            return list
        }
    }

    /**
     * Maps each search state to its paging state, acting like a map on the source flow.
     */
    private class SearchStateFlow(private val source: StateFlow<InternalSearchState>) : Flow<PagingResult<RecipeModelViewData, ApiError>> {
        override suspend fun collect(collector: FlowCollector<PagingResult<RecipeModelViewData, ApiError>>) {
            source.collect(SearchStateCollector(collector))
        }
    }

    private class SearchStateCollector(private val collector: FlowCollector<PagingResult<RecipeModelViewData, ApiError>>) : FlowCollector<InternalSearchState> {
        override suspend fun emit(value: InternalSearchState) {
            collector.emit(value.pagingState)
        }
    }

    /**
     * Feeds the paging states of the search flow through IsEmptyCollector, giving one Boolean for
     * each search state.
     */
    private class IsEmptyFlow(private val source: SearchStateFlow) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsEmptyCollector(collector))
        }
    }

    private class IsEmptyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PagingResult<RecipeModelViewData, ApiError>> {
        override suspend fun emit(value: PagingResult<RecipeModelViewData, ApiError>) {
            collector.emit(value is PagingResult.DataState && value.page().totalCount == 0)
        }
    }

    /**
     * Turns each distinct search state into the list the screen shows: recipes with category
     * marks, the favourite filter, the icon type, headings and a trailing loading item.
     */
    private class PagingStateFlow(
        private val source: Flow<InternalSearchState>,
        private val vm: CookbookCategoryOverviewViewModel
    ) : Flow<PagingResult<Any, ApiError>> {
        override suspend fun collect(collector: FlowCollector<PagingResult<Any, ApiError>>) {
            source.collect(PagingStateCollector(collector, vm))
        }
    }

    private class PagingStateCollector(
        private val collector: FlowCollector<PagingResult<Any, ApiError>>,
        private val vm: CookbookCategoryOverviewViewModel
    ) : FlowCollector<InternalSearchState> {
        override suspend fun emit(value: InternalSearchState) {
            val state = value
            // A next key means more pages exist, so a loading item closes the list.
            val isLoadingMore = PagingStateHelpers.nextKey(state.pagingState) != null
            val check = state.pagingState
            // Non-data states have no page and pass through unchanged.
            val recipes = check.pageOrNull()?.items
            val result: PagingResult<Any, ApiError> = if (recipes != null) {
                var data: List<RecipeModelViewData> = recipes
                // Recently shopped recipes are marked against every category; a category overview
                // marks them only against its selected category, and marks nothing without one.
                if (vm.isRecentlyShoppedOverview()) {
                    data = RecipeViewDataUtils.markCategoryMatches(
                        recipes = data,
                        categories = state.recipeCategories
                    )
                } else {
                    val selectedCategoryId = state.selectedCategoryId
                    if (selectedCategoryId != null) {
                        data = RecipeViewDataUtils.markCategoryMatches(
                            recipes = data,
                            categories = state.recipeCategories.filter { it.id == selectedCategoryId }
                        )
                    }
                }

                // Category overviews keep only the recipes whose isFavorite flag is set; recently
                // shopped keeps all of them.
                if (!vm.isRecentlyShoppedOverview()) {
                    val favorites = ArrayList<RecipeModelViewData>()
                    for (recipe in data) {
                        if (recipe.isFavorite) {
                            favorites.add(recipe)
                        }
                    }
                    data = favorites
                }
                // With the variation on, recipes whose author equals the empty factory author get
                // the add-to-cart button and all others get none; with the variation off, every
                // recipe gets the heart.
                val iconType = vm.isAddToCartInCookbookEnabledUseCase.isVariationEnabled()
                data = data.map {
                    it.copy(
                        iconButtonType = when {
                            iconType -> when {
                                it.author == Author.RecipeAuthorFactory.empty -> IconButtonType.ADD_TO_CART
                                iconType -> IconButtonType.EMPTY
                                else -> IconButtonType.HEART
                            }
                            iconType -> IconButtonType.EMPTY
                            else -> IconButtonType.HEART
                        }
                    )
                }
                // Recently shopped recipes are grouped under "this week", "last week" and "earlier" headings
                val withHeadings: List<Any?> = if (vm.isRecentlyShoppedOverview()) {
                    // Week boundaries use Amsterdam time: previousOrSame is this week's Monday at
                    // midnight, and oneWeekAgo is the Monday before it.
                    val now = ZonedDateTime.now().withZoneSameInstant(AMSTERDAM_ZONE)
                    val previousOrSame = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
                    val oneWeekAgo = previousOrSame.minusWeeks(1)

                    // Each step appends the recipe, preceded by a heading when one applies, so the
                    // accumulator always ends with a recipe and the cast below finds it.
                    data.fold(emptyList<Any>()) { acum, elem ->
                        if (acum.isEmpty()) {
                            // The first recipe gets this week's heading when it was shopped after
                            // Monday, last week's heading when shopped after the previous Monday,
                            // and no heading otherwise or when it has no date.
                            val title: ResourceString? = if (elem.lastShoppedAt != null && elem.lastShoppedAt!!.isAfter(previousOrSame)) {
                                ResourceString(R.string.cookbook_shopping_history_this_week_heading, null)
                            } else if (elem.lastShoppedAt != null && elem.lastShoppedAt!!.isAfter(oneWeekAgo)) {
                                ResourceString(R.string.cookbook_shopping_history_last_week_heading, null)
                            } else {
                                null
                            }
                            listOfNotNull(title, elem)
                        } else {
                            val last = acum[acum.size - 1] as? RecipeModelViewData
                            // Headings go only where neighbours cross a boundary. For example, on
                            // a Wednesday, a Tuesday recipe followed by one from last Thursday
                            // gets the last-week heading between them, and last Thursday followed
                            // by two weeks ago gets the last_week_and_before heading.
                            val title: ResourceString? = if (last?.lastShoppedAt?.isAfter(previousOrSame) == true && elem.lastShoppedAt?.isAfter(oneWeekAgo) == true && elem.lastShoppedAt?.isBefore(
                                    previousOrSame
                                ) == true
                            ) {
                                ResourceString(R.string.cookbook_shopping_history_last_week_heading, null)
                            } else if (last?.lastShoppedAt?.isAfter(oneWeekAgo) == true && elem.lastShoppedAt?.isBefore(oneWeekAgo) == true) {
                                ResourceString(R.string.cookbook_shopping_history_last_week_and_before_heading, null)
                            } else {
                                null
                            }
                            acum + listOfNotNull(title, elem)
                        }
                    }
                } else {
                    data
                }
                val loadingItem = if (isLoadingMore) LoadingItem(LoadingState.LOADING) else null
                // Nulls are dropped; when a loading item is present, the list is never empty.
                val items = (if (loadingItem != null) withHeadings + loadingItem else withHeadings).filterNotNull()
                // With no recipes left and no further page, the result is the empty result.
                if (items.isEmpty()) {
                    PagingResult.EmptyResult
                } else {
                    // appendPage receives the original paging state and the constant list function
                    // holding the built items.
                    PagingFactory.appendPage(check, ConstantListFunction(items))
                }
            } else {
                check
            }

            collector.emit(result)
        }
    }
}
