package app.hilt.fragment3

import filter.FilterGroup
import app.filter2.mapGroupIdToValues
import app.filter2.mapGroupLabelToValues
import app.filter2.selectedFilters
import java.util.UUID
import app.model.RecipeSearchModel
import search.analytics.SearchAnalyticsResultScreenConfig
import app.search2.SearchArgs
import app.search2.SearchOrigin
import app.search5.InternalSearchState
import app.search5.RecipeSearchType

/**
 * Sends one analytics event per call, and only for the default and cookbook-favorite search types.
 */
class TrackSearchResultsAction(
    private val state: InternalSearchState,
    private val searchParams: RecipeSearchModel,
    private val viewModelDeps: RecipeSearchViewModel,
    private val results: List<FilterGroup>
) {
    suspend operator fun invoke() {
        if (state.recipeSearchType == RecipeSearchType.DEFAULT ||
            state.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH
        ) {
            // An empty recipe list is reported as an empty search, so filters and sort are not
            // read in that case.
            if (searchParams.recipes.isEmpty()) {
                viewModelDeps.analyticsTracker.searchAnalyticsManager.trackEmptySearch(
                    state.searchType
                )
            } else {
                val selectedFilters = results.selectedFilters()
                // first throws NoSuchElementException if no sort option is selected, so a
                // non-empty search needs exactly one selected option.
                val selectedSort = state.sortOptions.first { it.isSelected }
                viewModelDeps.analyticsTracker.searchAnalyticsManager.trackSearch(
                    SearchAnalyticsResultScreenConfig(
                        hasPreFilledFilters = state.presetFilters.isNotEmpty(),
                        searchArgs = SearchArgs(
                            resultsCount = searchParams.totalRecipes,
                            searchTerm = state.query.getQueryString(),
                            userEnteredSearchTerm = state.query.getQueryString(),
                            searchType = state.searchType,
                            searchOrigin = SearchOrigin.Recipes,
                            filterIdsAndValues = selectedFilters.mapGroupIdToValues(),
                            filterLabelsAndValues = selectedFilters.mapGroupLabelToValues(),
                            sortOption = selectedSort.analyticsName,
                            searchActionType = state.searchActionType,
                            searchId = UUID.randomUUID().toString()
                        ),
                        availableTaxonomies = emptyList(),
                        availableSuggestions = emptyList()
                    )
                )
            }
        }
    }
}
