package app.cookbook

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookbook2.CookbookCategoryOverviewArgs
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.member.holder.IsMemberLoggedInUseCase
import app.model.RecipeCategoryModel
import app.models.RecipeSource
import app.paging.PagingData
import app.paging.PagingResult
import app.recipe2.IconButtonType
import app.recipe2.RecipeModelViewData
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateA
import app.repository.OrderRemoteSource
import app.search2.SortOrder
import app.search4.SearchQuery
import app.search5.InternalSearchState
import app.search5.RecipeSearchType
import app.util.flow.SingleLiveEventFlow
import app.util.result.ApiError
import com.eldevex.albertheijn.R
import cookbook.view.CookbookAction
import cookbook.view.CookbookCategoryOverviewEmptyViewData
import cookbook.view.CookbookCategoryOverviewViewData
import cookbook.view.CookbookViewState
import cookbook.view.FavourizeFeedback
import dialogitems.ContentItems
import filter.SortOptionViewData
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingItem
import loading.LoadingState
import recipe.search.RecipeSearchDelegate

/**
 * The cookbook's category overview (CookbookFragment): the recipes of one favourites category, or the recently shopped
 * recipes under week headings, loaded page by page through [RecipeSearchDelegate] (it searches both overview types),
 * the category's more menu (rename, delete) and the screen's navigation ([actions]) and notices ([categoryEventsReadOnly]).
 */
class CookbookCategoryOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    internal val recipeSearch: RecipeSearchDelegate,
    private val isMemberLoggedIn: IsMemberLoggedInUseCase,
    private val isAddToCartInCookbookEnabled: VariationGroupGateA,
    private val observeRecipeCategories: ObserveRecipeCategoriesUseCase,
    private val cookbookRepository: OrderRemoteSource,
) : ViewModel() {

    /** Without arguments (the tab shell's cookbook()) the overview shows all the member's favourite recipes. */
    val cookbookArgs: CookbookCategoryOverviewArgs = savedStateHandle.get<CookbookCategoryOverviewArgs>(ARGS_KEY)
        ?: CookbookCategoryOverviewArgs(RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW, null)

    private val mutableInternalSearchState = MutableStateFlow(
        InternalSearchState(
            query = SearchQuery.InitialQuery(""),
            // The delegate takes the selected sort option of every search; the overviews keep the most relevant one.
            sortOptions = listOf(SortOptionViewData(RawString(SortOrder.MOST_RELEVANT.name), SortOrder.MOST_RELEVANT.name, "most_relevant", true)),
            categoryId = cookbookArgs.categoryId,
            recipeSearchType = cookbookArgs.recipeSearchType,
        )
    )
    internal val internalSearchState: StateFlow<InternalSearchState> = mutableInternalSearchState.asStateFlow()

    private val stateHolder = MutableStateFlow<CookbookViewState>(CookbookViewState.Content(contentViewData(RawString(""))))
    val state: StateFlow<CookbookViewState> = stateHolder.asStateFlow()

    /** The list as the screen shows it: the recipes (under week headings when recently shopped) and the load-more row. */
    val uiState: StateFlow<PagingResult<Any, ApiError>> = internalSearchState
        .map(::toListState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, PagingResult.NonDataState.Loading)

    private val viewEvents = SingleLiveEventFlow<CookbookAction>()
    val actions: Flow<CookbookAction> = viewEvents

    private val categoryEvents = SingleLiveEventFlow<FavourizeFeedback>()
    val categoryEventsReadOnly: Flow<FavourizeFeedback> = categoryEvents

    init {
        recipeSearch.scope = viewModelScope
        recipeSearch.internalSearchState = mutableInternalSearchState
        // Search analytics (TrackSearchResultsAction over the search analytics manager) are not in the build.
        recipeSearch.trackSearchResults = { _, _, _, _ -> }
        if (isRecentlyShoppedOverview()) {
            stateHolder.value = CookbookViewState.Content(contentViewData(ResourceString(R.string.cookbook_shopping_history_headline_empty)))
        }
        viewModelScope.launch {
            observeRecipeCategories.observeCategories().collect(::onCategoriesChanged)
        }
        recipeSearch.triggerSearch(0)
    }

    fun isRecentlyShoppedOverview(): Boolean =
        cookbookArgs.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW

    private fun contentViewData(title: UiText) = CookbookCategoryOverviewViewData(
        title = title,
        searchBarHint = ResourceString(R.string.cookbookhub_search_hint),
        // Only a category has a menu (rename, delete).
        shouldShowMoreMenu = !isRecentlyShoppedOverview() && cookbookArgs.categoryId != null,
    )

    private fun selectedCategory(): RecipeCategoryModel? =
        internalSearchState.value.categories.firstOrNull { it.id == cookbookArgs.categoryId }

    /** The categories mark the favourites; the overview of a category takes its name, and shows the empty state once the category holds no recipe. */
    private fun onCategoriesChanged(categories: List<RecipeCategoryModel>) {
        val previous = selectedCategory()
        mutableInternalSearchState.update { it.copy(categories = categories) }
        if (isRecentlyShoppedOverview()) return
        val category = selectedCategory() ?: return
        val title = RawString(category.name)
        stateHolder.value = if (category.recipes.isEmpty()) {
            CookbookViewState.Empty(CookbookCategoryOverviewEmptyViewData(title, shouldShowMoreMenu = true))
        } else {
            CookbookViewState.Content(contentViewData(title))
        }
        // A recipe taken out of (or put into) the category elsewhere reloads its list.
        if (previous != null && previous.recipes != category.recipes) reload()
    }

    private fun reload() {
        recipeSearch.cancelSearch()
        recipeSearch.triggerSearch(0)
    }

    private fun toListState(state: InternalSearchState): PagingResult<Any, ApiError> {
        val paging = state.pagingState
        val data = paging.dataOrNull ?: return paging
        val favouriteIds = state.categories.flatMap { it.recipes }.toSet()
        val addToCart = isAddToCartInCookbookEnabled.isVariationEnabled
        val recipes = data.data.map { recipe ->
            recipe.copy(
                isFavorite = recipe.id.toInt() in favouriteIds,
                shouldShowFavoriteIcon = true,
                // With the add-to-cart variation only the shop's own recipes (no origin, no brand) can be added.
                iconButtonType = when {
                    !addToCart -> IconButtonType.HEART
                    recipe.author.origin == null && recipe.author.brand == null -> IconButtonType.ADD_TO_CART
                    else -> IconButtonType.EMPTY
                }
            )
        }
        val items: List<Any> = if (isRecentlyShoppedOverview()) withWeekHeadings(recipes) else recipes
        val footer = when {
            paging is PagingResult.DataState.Error -> listOf(LoadingItem(LoadingState.ERROR))
            paging is PagingResult.DataState.Loading -> listOf(LoadingItem(LoadingState.LOADING))
            with(recipeSearch) { paging.nextKey() } != null -> listOf(LoadingItem(LoadingState.LOAD_MORE))
            else -> emptyList()
        }
        val list = PagingData(data.prevKey, data.nextKey, listOf(items + footer))
        return when (paging) {
            is PagingResult.DataState.Error -> PagingResult.DataState.Error(list, paging.error)
            is PagingResult.DataState.Loading -> PagingResult.DataState.Loading(list)
            else -> PagingResult.DataState.Idle(list)
        }
    }

    /**
     * Recently shopped recipes (newest first) under "this week", "last week" and "earlier" headings; the weeks start on
     * Monday in the shop's zone (Amsterdam), whatever the device's zone.
     */
    internal fun withWeekHeadings(recipes: List<RecipeModelViewData>, now: ZonedDateTime = ZonedDateTime.now(SHOP_ZONE)): List<Any> {
        val thisWeek = now.withZoneSameInstant(SHOP_ZONE).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
        val lastWeek = thisWeek.minusWeeks(1)
        fun heading(shoppedAt: ZonedDateTime?): Int = when {
            shoppedAt == null -> 0
            !shoppedAt.isBefore(thisWeek) -> R.string.cookbook_shopping_history_this_week_heading
            !shoppedAt.isBefore(lastWeek) -> R.string.cookbook_shopping_history_last_week_heading
            else -> R.string.cookbook_shopping_history_last_week_and_before_heading
        }
        val items = ArrayList<Any>()
        var current = 0
        for (recipe in recipes) {
            val next = heading(recipe.lastShoppedAt)
            if (next != 0 && next != current) items.add(ResourceString(next))
            if (next != 0) current = next
            items.add(recipe)
        }
        return items
    }

    /** The list's footer and the rendered last item ask for the next page, while there is one. */
    fun onLoadNextItems() {
        val paging = internalSearchState.value.pagingState
        if (paging !is PagingResult.DataState.Idle) return
        val nextPage = with(recipeSearch) { paging.nextKey() } ?: return
        recipeSearch.triggerSearch(nextPage)
    }

    /** The last recipe on screen loads the next page. */
    fun onItemRendered(item: Any) {
        val recipes = internalSearchState.value.pagingState.dataOrNull?.data ?: return
        if (recipes.lastOrNull()?.id == (item as? RecipeModelViewData)?.id) onLoadNextItems()
    }

    /** A failed page is asked for again (the first page if none loaded). */
    fun onRetryClicked() {
        val data = internalSearchState.value.pagingState.dataOrNull
        if (data == null) reload() else recipeSearch.triggerSearch(data.prevKey + 1)
    }

    /** The favourites sheet changed the member's favourites: the list loads again. */
    fun onRefreshFavoritesClicked() = reload()

    fun onMoreMenuClicked() = viewEvents.post(CookbookAction.CookbookCategoryMoreMenuBottomSheet)

    /** The search bar opens the favourites search within the category, or within the recently shopped recipes. */
    fun onSearchBarClicked() {
        val showAddToCart = isAddToCartInCookbookEnabled.isVariationEnabled
        if (isRecentlyShoppedOverview()) {
            val ids = internalSearchState.value.pagingState.dataOrNull?.data.orEmpty().map { it.id.toInt() }
            viewEvents.post(CookbookAction.CookbookRecentlyShoppedSearch(ids, showAddToCart))
        } else {
            val categoryId = cookbookArgs.categoryId ?: return
            viewEvents.post(CookbookAction.CookbookSearch(categoryId, showAddToCart))
        }
    }

    /** A recipe saved from a web page opens that page; the others open their details. */
    @Suppress("UNUSED_PARAMETER")
    fun onRecipeClicked(recipe: RecipeModelViewData, position: Int) {
        val author = recipe.author
        viewEvents.post(
            if (author.scraped) CookbookAction.ExternalRecipe(recipe.title, author.url.orEmpty())
            else CookbookAction.RecipeDetails(recipe)
        )
    }

    /** A guest logs in first; the recipe is kept and its favourites sheet opens after a successful login ([onLoginResult]). */
    fun onFavoriteClicked(recipe: RecipeModelViewData, position: Int) {
        if (!isMemberLoggedIn.isMemberLoggedIn()) {
            mutableInternalSearchState.update { it.copy(pendingFavoriteRecipe = recipe, pendingFavoriteRecipeIdx = position) }
            viewEvents.post(CookbookAction.Login)
        } else {
            mutableInternalSearchState.update { it.copy(pendingFavoriteRecipe = null, pendingFavoriteRecipeIdx = -1) }
            viewEvents.post(CookbookAction.FavorizeBottomSheet(recipe.id, RecipeSource.RECIPE_FAVORITE_LISTS, recipe.author))
        }
    }

    fun onLoginResult(result: ActivityResult) {
        val recipe = internalSearchState.value.pendingFavoriteRecipe
        if (result.resultCode == Activity.RESULT_OK && recipe != null) onFavoriteClicked(recipe, internalSearchState.value.pendingFavoriteRecipeIdx)
    }

    fun onAddToCartClicked(recipeId: Long) =
        viewEvents.post(CookbookAction.TelteLioBottomSheet(recipeId = recipeId, ingredients = emptyList()))

    fun onRenameCategoryClicked() {
        val category = selectedCategory() ?: return
        viewEvents.post(CookbookAction.CookbookCategoryMoreMenuEditCategoryNameDialog(category.name))
    }

    fun onDeleteCategoryClicked() = viewEvents.post(CookbookAction.CookbookCategoryMoreMenuDeleteCategoryDialog)

    /** Renames the category to a new, non-empty name; an unchanged or empty one leaves the dialog open. */
    fun onMoreMenuEditPositiveButtonClicked(newName: String?) {
        val category = selectedCategory()
        if (category == null) {
            viewEvents.post(CookbookAction.CloseCookbookCategoryMoreMenuEditDialog)
            return
        }
        if (newName.isNullOrBlank() || newName == category.name) return
        viewModelScope.launch {
            cookbookRepository.updateOrderLine(category.id, newName)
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
            if (categoryId != null && !isRecentlyShoppedOverview()) cookbookRepository.deleteOrder(categoryId)
            viewEvents.post(CookbookAction.CloseCookbookCategoryMoreMenuDeleteDialog)
        }
    }

    /** The add-to-cart sheet added products or ingredients: the dialog tells where they went. */
    fun onProductsAddedResult() = categoryEvents.post(
        FavourizeFeedback.ProductsAddedDialog(ContentItems.Products(isMemberLoggedIn.isMemberLoggedIn(), isAddToCartInCookbookEnabled.isVariationEnabled))
    )

    fun onIngredientsAddedResult() = categoryEvents.post(
        FavourizeFeedback.IngredientsAddedDialog(ContentItems.Ingredients(isMemberLoggedIn.isMemberLoggedIn(), isAddToCartInCookbookEnabled.isVariationEnabled))
    )

    private companion object {
        /** The key CookbookNavigationEffectKt puts the overview's arguments under. */
        const val ARGS_KEY = "cookbookCategoryOverviewArgs"
        val SHOP_ZONE: ZoneId = ZoneId.of("Europe/Amsterdam")
    }
}
