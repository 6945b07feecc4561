/*
 * Reacts to each grid column count by reordering the loaded items for that count: rich content
 * lanes are placed when present, otherwise sponsored items, and the state stays unchanged with no
 * data or with at most one item. collectLatest abandons an unfinished update when the count
 * changes again, and the work runs inside uiState.update so it starts from the latest state.
 */
package app.fenvotia.presentation

import app.checkout.DismissActivity
import app.helpers.indexOfFirstOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import shop.ui.events.RichContentLaneViewData
import shop.ui.events.SponsoredFenvoTiaViewData

class TaxonomyViewModelInitCoroutine(private val viewModel: TaxonomyProductListViewModel) {
    suspend operator fun invoke() {
        viewModel.gridColumnCountState.flow().collectLatest(GarleTroUpdateCoroutine(viewModel)::emit)
    }

    private class GarleTroUpdateCoroutine(private val viewModel: TaxonomyProductListViewModel) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            viewModel.uiState.update { state ->
                val pagingState = state.pagingState
                pagingState.data()?.items?.let { items ->
                    val richContentViewData = items.filterIsInstance<RichContentLaneViewData>()
                    val sponsoredProducts = items.filterIsInstance<SponsoredFenvoTiaViewData>()

                    val staggeredItems = pagingState.data()?.items
                    val numberOfItems = staggeredItems?.size ?: 0
                    val indexOfNonProduct = staggeredItems?.indexOfFirstOrNull(DismissActivity(3))
                    // If the first item matching DismissActivity(3) sits at the index equal to the
                    // column count, the reorder position moves one past it, so with 2 columns and
                    // that item at index 2 the position becomes 3.
                    val indexToUseForReorder = when {
                        indexOfNonProduct != null && value == indexOfNonProduct -> value.inc()
                        else -> value
                    }

                    when {
                        richContentViewData.isNotEmpty() && numberOfItems > 1 -> {
                            // size counts all items, not only the lanes, and index gets the raw
                            // column count even when the position was shifted.
                            state.copy(pagingState = state.pagingState.mapPages(
                                ReorderProductGroups(
                                    items = richContentViewData,
                                    position = indexToUseForReorder,
                                    size = numberOfItems,
                                    index = value
                                )
                            ))
                        }
                        sponsoredProducts.isNotEmpty() && numberOfItems > 1 -> {
                            // This branch is reached only when no rich content lane exists, and it
                            // uses the same inputs as the branch above.
                            state.copy(pagingState = state.pagingState.mapPages(
                                ReorderProductLinks(
                                    sponsoredProducts = sponsoredProducts,
                                    minimumIndex = indexToUseForReorder,
                                    numOfItems = numberOfItems,
                                    numColumns = value
                                )
                            ))
                        }
                        else -> state
                    }
                } ?: state
            }
        }
    }
}
