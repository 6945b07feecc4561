/*
 * Sends one analytics event for the search results being shown, using the search state, the search
 * model with its recipes, the tracker held by the view model and the filter groups. Calling invoke
 * reports either an empty-results event or a results-shown event. The results-shown event carries
 * the selected filters, the selected sort, the query and the total count.
 */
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

internal class TrackSearchResultsAction(
    private val state: InternalSearchState,
    private val searchParams: RecipeSearchModel,
    private val viewModelDeps: CookbookViewModel,
    private val results: List<FilterGroup>
) {
    suspend operator fun invoke() {
        // Only default and cookbook-favorite searches are tracked; every other search type returns
        // without logging anything.
        if (state.recipeSearchType == RecipeSearchType.DEFAULT ||
            state.recipeSearchType == RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH
        ) {
            // The empty check uses the loaded recipe list, and the empty event carries only the
            // search type.
            if (searchParams.recipes.isEmpty()) {
                viewModelDeps.analyticsTracker.searchAnalyticsManager.trackEmptyResultsShown(
                    state.searchType
                )
            } else {
                val selectedFilters = results.selectedFilters()
                // Needs at least one selected sort option, because first throws
                // NoSuchElementException otherwise; if several are selected, the earliest one
                // wins.
                val selectedSort = state.sortOptions.first { it.isSelected }
                viewModelDeps.analyticsTracker.searchAnalyticsManager.trackSearchResultsShown(
                    SearchAnalyticsResultScreenConfig(
                        hasPreFilledFilters = state.getPresetFilters().isNotEmpty(),
                        searchArgs = SearchArgs(
                            searchResultAmount = searchParams.totalRecipes.toLong(),
                            searchTerm = state.query.queryString,
                            userEnteredSearchTerm = state.query.queryString,
                            searchType = state.searchType,
                            searchOrigin = SearchOrigin.Recipes,
                            filtersWithIdToLabels = selectedFilters.mapGroupIdToValues(),
                            filtersWithTitleToLabels = selectedFilters.mapGroupLabelToValues(),
                            sortingAnalyticsName = selectedSort.analyticsName,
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
