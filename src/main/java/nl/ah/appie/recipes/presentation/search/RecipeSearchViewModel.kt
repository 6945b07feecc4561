/*
 * Runs paged recipe searches and publishes the accumulated recipes, an optional banner, a loading
 * row, filters and a total count through the base class's observable values. performSearch either
 * loads the page behind a next link or starts over by clearing recipes, cancelling the banner
 * subscription and searching anew. When the result names a banner, it is observed as a flow whose
 * emissions rebuild the list through refreshBannerItems. The recipes list, nextPageLink and the
 * banner item are the state these methods share.
 */
package nl.ah.appie.recipes.presentation.search

import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import delegates.LoadingItem
import emptystate.EmptyStateProvider
import features.FeatureToggles
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listitems.BannerItem
import livedata.ListContent
import livedata.MutableEventFlow
import livedata.hasItems
import nl.ah.appie.util.network.ConnectionMonitor
import pagination.findNextLink
import recipedata.RecipeRepository
import recipemodels.RecipeItem
import searchbase.BaseSearchViewModel
import searchevents.SortByEvent
import searchmodels.SearchRequest
import searchmodels.SearchResult
import searchmodels.SortOption
import searchquery.RecipeSearchQueryRepository
import searchsettings.SearchSettings
import searchsupport.RecipeSearchEmptyState
import searchsupport.RecipeSortOption
import searchtracking.RecipeSearchTracker
import searchusecase.RecipeSearchUseCase
import swatch.SwatchHelper
import validity.DataValidity

class RecipeSearchViewModel(
    private val recipeSearchUseCase: RecipeSearchUseCase,
    private val featureToggles: FeatureToggles,
    private val sortDispatcher: RecipeSearchTracker,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    recipeSearchQueryRepository: RecipeSearchQueryRepository,
    private val recipeRepository: RecipeRepository,
    sugarSwatchHelper: SwatchHelper,
    searchSettings: SearchSettings
) : BaseSearchViewModel(
    sortDispatcher,
    connectionMonitor,
    dataValidity,
    searchSettings,
    recipeSearchQueryRepository
) {

    private val screenName = "recipe search"
    override val isSearchEnabled = true
    override val isSortable = true
    override val pageSize = 4
    override val emptyStateProvider: EmptyStateProvider = RecipeSearchEmptyState()

    /**
     * Accumulates recipes across pages until resetResults clears it.
     */
    private val recipes = mutableListOf<RecipeItem>()

    /**
     * Banner row; its content stays null while no banner should be shown.
     */
    private val activeFilter = BannerItem()

    /**
     * Kept so the next fresh search can cancel the previous banner subscription.
     */
    private var bannerJob: Job? = null

    /**
     * True only when the query is blank, no filter is selected and no search is running.
     */
    override fun determineSearchIfNotFiltered() =
        currentQuery().isBlank() && currentFilters().selected.isEmpty() && !isSearching

    override val screen = screenName

    private val uiEvents = MutableEventFlow<Unit>()

    override val headerCount = 0

    init {
        selectedSortPosition = 0
        sortOptions = RecipeSortOption.values().toList()
        sortMenu().setItems(sortOptions)
    }

    override fun onSortOptionSelected(option: SortOption) {
        sortDispatcher.eventBus.post(SortByEvent(option.sortKey))
    }

    override suspend fun performSearch(request: SearchRequest) {
        val nextLink = request.nextLink
        val result: SearchResult
        if (nextLink != null) {
            result = recipeRepository.api.loadPage(nextLink)
        } else {
            resetResults()
            // Stops a banner from the previous query writing into the new result list.
            bannerJob?.cancel()
            bannerJob = null
            activeFilter.content = null
            // sortOption must be set on a fresh search; a null throws NullPointerException.
            result = recipeRepository.api.search(
                request.query,
                request.filters.ids().toList(),
                request.sortOption!!.sortKey
            )

            val bannerId = result.bannerId
            if (bannerId != null && featureToggles.isEnabled(3)) {
                // Errors in the banner flow are swallowed, leaving the list without a banner.
                recipeSearchUseCase
                    .observe(bannerId, request.query)
                    .flowOn(AppDispatchers.io)
                    .onEach {
                        activeFilter.content = it
                        refreshBannerItems()
                    }
                    .catch { }
                    .launchIn(viewModelScope)
                    .also { bannerJob = it }
            }
        }

        val newRecipes = result.recipes
        // Skips adding when the page holds exactly the recipes already present; with 4 stored and
        // 4 different new ones, containsAll is false and all 4 are appended.
        if (recipes.size != newRecipes.size || !recipes.containsAll(newRecipes)) {
            recipes.addAll(newRecipes)
        }

        nextPageLink = findNextLink(result.links)

        // The banner is shown after the first two recipes.
        val items = if (!featureToggles.isEnabled(3) || recipes.isEmpty() || activeFilter.content == null) {
            recipes
        } else if (recipes.size <= 2) {
            recipes + listOf(activeFilter)
        } else {
            recipes.take(2) + activeFilter + recipes.drop(2)
        }

        val loadingItem = if (nextPageLink != null) LoadingItem(1) else null
        // distinct drops repeated entries by equality, such as a recipe returned on two pages.
        val listItems = (if (loadingItem != null) items + loadingItem else items).distinct()

        if (recipes.isEmpty()) {
            sortDispatcher.onEmptyResult(pageSize)
        }

        // Keeps filters with matches plus any the request already selected, even at a count of 0.
        filterOptions.value = result.filters
            .filter { filter -> filter.count > 0 || request.filters.contains(filter.id) }

        // A missing total is published as 0.
        totalResultCount.value = result.pageMetaData.totalElements?.toInt() ?: 0

        searchResults.value = ListContent(listItems)
    }

    private fun refreshBannerItems() {
        // With no recipes there is nothing to place the banner among, so the list is left as is.
        if (recipes.isEmpty()) return
        val items = if (!featureToggles.isEnabled(3) || activeFilter.content == null) {
            recipes
        } else if (recipes.size <= 2) {
            recipes + listOf(activeFilter)
        } else {
            recipes.take(2) + activeFilter + recipes.drop(2)
        }
        val loadingItem = if (nextPageLink != null) LoadingItem(1) else null
        searchResults.value = ListContent((if (loadingItem != null) items + loadingItem else items).distinct())
    }

    override fun resetResults() {
        nextPageLink = null
        recipes.clear()
    }

    override fun hasResults() = hasItems(searchResults.value)
}
