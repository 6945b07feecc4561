/*
 * Runs a search over favorite recipes on top of BaseSearchViewModel, optionally narrowed by a
 * category id taken from saved state. performSearch fetches one repository page and maps the
 * recipes to RecipeItem. It appends them to earlier results only when the query is unchanged, then
 * publishes a list with an optional count header, the recipes and a loading item when more pages
 * exist. It also sets nextPage. Search-history suggestions are rebuilt at construction and after
 * every search.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.search

import adapter.LoadingItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.h0_2
import com.eldevex.albertheijn.R
import event.SearchEvent
import favorites.FavoriteRecipeRepository
import favoritesearch.FavoriteSearchStateHandler
import history.SearchHistoryRepository
import nl.ah.appie.util.network.ConnectionMonitor
import recipe.RecipeItem
import recipesearch.RecipeSearchRepository
import resultcount.ResultCountHeader
import searchbase.BaseSearchViewModel
import searchquery.FavoriteSearchQueryRepository
import searchrequest.SearchPage
import searchrequest.SearchRequest
import searchstate.SearchStateHandler
import section.SectionHeader
import livedata.MutableEventFlow
import state.ResultState
import suggestion.SearchSuggestion
import text.TextCapitalizer
import validity.DataValidity
import viewmodel.ViewModelDependencies

/**
 * ViewModel used for Favorite Recipe Search
 * @param searchRepository repository used for getting the search result data
 */
class FavoriteRecipeSearchViewModel(
    dependencies: ViewModelDependencies,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    favoriteSearchQueryRepository: FavoriteSearchQueryRepository,
    favoriteRecipeRepository: FavoriteRecipeRepository,
    private val searchRepository: RecipeSearchRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    savedStateHandle: SavedStateHandle
) : BaseSearchViewModel(dependencies, connectionMonitor, dataValidity, favoriteRecipeRepository, favoriteSearchQueryRepository) {

    /**
     * The first page is 1, and it is exposed through firstPage().
     */
    private val initialPage = 1

    val searchState: FavoriteSearchStateHandler = FavoriteSearchStateHandler()
    /**
     * The initial query is always empty.
     */
    private val query: String = ""
    val mutableQuery = h0_2<String>()
    val queryText: LiveData<String> = mutableQuery
    private val mutableResults = h0_2<List<RecipeItem>>()
    private val mutableUiState = MutableEventFlow<SearchEvent>()
    val uiState: LiveData<SearchEvent> = mutableUiState
    private val mutableSuggestions = h0_2<List<Any>>()
    val suggestions: LiveData<List<Any>> = mutableSuggestions
    /**
     * This is null when the argument is absent, and it is passed to the repository as-is.
     */
    private val categoryId: Int? = savedStateHandle.get<Int>("ARG_CATEGORY_ID")

    init {
        loadSuggestions()
    }

    override fun onClear() {
        clearResults()
    }

    /**
     * Retry re-runs the last query from queryState, with browsing set to true, falling back to an
     * empty string.
     */
    override fun retry() {
        val searchQuery = queryState.value?.query.orEmpty()
        search(searchQuery, true)
    }

    override suspend fun performSearch(params: SearchRequest) {
        // The page string is parsed to an Int, and a missing page gives 0.
        val page = params.page?.value?.toInt() ?: 0
        val searchResult = searchRepository.search(params.query, categoryId, page)

        val recipeResults = searchResult.recipes
            .map { recipe ->
                RecipeItem(
                    id = recipe.id,
                    title = recipe.title,
                    imageUrl = recipe.imageUrl,
                    description = recipe.description
                )
            }
            .run {
                val currentResults = mutableResults.value
                // This compares with the query published by the previous run, before mutableQuery
                // is updated below. For example, "pasta" page 2 after "pasta" page 1 appends to
                // the earlier results, while a switch to "soup" starts from an empty list.
                val searchQueryChanged = params.query != queryText.value
                val resultList = if (searchQueryChanged || currentResults == null) emptyList() else currentResults

                resultList + this
            }
        // The count header appears only when totalCount > 0. The loading item appears only when
        // hasMore is true, and the null left when it is false is removed by filterNotNull below.
        val listItems = listOfNotNull(
            searchResult.totalCount.takeIf { it > 0 }?.let { ResultCountHeader(R.plurals.row_recipe_category_count, it) }
        ) + recipeResults + (if (searchResult.hasMore) LoadingItem(PAGE_DELTA) else null)

        // With page 1 and hasMore true, nextPage becomes "2". Without more results, paging stops
        // at null.
        nextPage = if (searchResult.hasMore) SearchPage((page + PAGE_DELTA).toString()) else null
        mutableResults.l(recipeResults)
        mutableQuery.l(params.query)
        resultState.l(ResultState(listItems.filterNotNull()))
    }

    /**
     * Suggestions are refreshed after the base search so that they reflect the history after this
     * search.
     */
    override fun search(query: String, browsing: Boolean) {
        super.search(query, browsing)
        loadSuggestions()
    }

    private fun loadSuggestions() {
        val historyItems = searchHistoryRepository.recentSearches()
            .map { SearchSuggestion.History(TextCapitalizer.capitalize(it)) }
        // The section header is always included, even with an empty history. shouldShowSuggestions
        // decides whether the suggestions are displayed.
        val suggestionsList = listOfNotNull(
            SectionHeader(titleResId = R.string.recent_search_terms)
        ) + historyItems

        mutableSuggestions.o(suggestionsList)
    }

    /**
     * Resets paging and the accumulated results but leaves queryText alone. A later search for the
     * same query therefore starts from the empty list.
     */
    override fun clearResults() {
        nextPage = null
        mutableResults.l(emptyList())
    }

    override fun initialQuery(): String = query

    override fun searchStateHandler(): SearchStateHandler = searchState

    override fun firstPage(): Int = initialPage

    override fun isFilterAvailable() = false

    /**
     * Suggestions are offered only when there is no active query and the search history is not
     * empty.
     */
    override fun shouldShowSuggestions() = !hasActiveQuery() && searchHistoryRepository.recentSearches().isNotEmpty()

    companion object {
        private const val PAGE_DELTA = 1
    }
}
