/*
 * Handles a lane's show-all. For a RecipeLaneViewData section it posts to the view model's events:
 * a recipe search built from the lane's query, or, when the lane has a link, an in-app link from
 * the federated URL lookup. Any other section posts nothing.
 */
package app.cooking.overview

import app.home.Destination
import lane.item.LaneSection
import app.models.RecipeSearchArgs
import app.recipe2.RecipeModelViewData
import ixnobex.RecipeLaneViewData

internal class ShowAllClickedCoroutine(private val laneSource: LaneSection<RecipeModelViewData>, private val viewModel: CookingOverviewViewModel, private val laneTitle: String) {
    suspend fun run() {

        val result = viewModel.events
        val laneViewData: RecipeLaneViewData = laneSource as? RecipeLaneViewData ?: return

        // A blank link takes the search route. Missing query parts fall back to empty values, and
        // recent searches are allowed only when there is search text or there are filters.
        if (laneViewData.link.isBlank()) {
            val query = laneViewData.query
            result.post(
                Destination.RecipeSearch(
                    RecipeSearchArgs(
                        initialQuery = query?.searchText ?: "",
                        initialFilters = query?.filters ?: mapOf(),
                        priorityRecipeIds = query?.priorityRecipeIds ?: emptyList(),
                        sortBy = query?.sortBy?.name ?: "",
                        allowRecentSearchState = !(query?.searchText.isNullOrEmpty() &&
                                query?.filters.isNullOrEmpty()),
                        ingredients = listOf(),
                        topBarTitle = laneTitle,
                        showAddToCart = false,
                    )
                ),
            )
        } else {
            val url = viewModel.getFederatedUrlUseCase(laneViewData.link)
            result.post(Destination.InAppLink(url))
        }
    }
}
