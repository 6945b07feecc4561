/*
 * Rewrites the recipes lane in the current search results whenever the grid column count changes.
 * The value present when collection starts is skipped and repeats are ignored, and collectLatest
 * cancels handling of an older value when a newer one arrives. A change is dropped while the
 * recipes job is still active, and nothing is updated when the results contain no recipes lane.
 */
package app.productsearch3

import app.filterable.BaseFilterableScreenState
import app.paging.PagingFactory
import app.teltelio.ui.ListUpdateLambda
import app.recipe2.RecipesLaneViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.initialLoadCoroutine(
    viewModel: ProductSearchViewModel,
) {
    val gridStateFlow = viewModel.gridColumnCount
    val flow = gridStateFlow.toFlow().drop(1).distinctUntilChanged()
    flow.collectLatest { value ->
        val recipesJobKey = "get_recipes_job_key"

        // Check if recipes job is still running
        val existingJob = viewModel.jobs[recipesJobKey] as Job?
        val isRecipesJobActive = existingJob?.isActive ?: false

        // A missing job entry counts as inactive, so the rewrite goes ahead.
        if (isRecipesJobActive) {
            // Recipes are still loading
            return@collectLatest
        }

        // The cast requires the state to be a ProductSearchScreenState; any other type throws.
        val currentState = viewModel.uiState.value as ProductSearchScreenState
        val pagingData = currentState.pagingResult.pagingData
        val firstRecipe: RecipesLaneViewData? = pagingData?.items?.firstOrNull { it is RecipesLaneViewData } as RecipesLaneViewData?

        firstRecipe?.let { lane ->
            val viewModelRef = viewModel
            viewModel.mutableUiState.update { state ->
                val checkedState = state as ProductSearchScreenState

                BaseFilterableScreenState.StateHelpers.copyWith(
                    checkedState,
                    PagingFactory.update(
                        checkedState.pagingResult,
                        ListUpdateLambda(
                            3,
                            viewModelRef,
                            lane
                        )
                    )
                )
            }
        }
    }
}
