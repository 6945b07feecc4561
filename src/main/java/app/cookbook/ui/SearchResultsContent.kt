/*
 * Draws a lazy grid of search results with a quick-filter header laid over its top, and moves both
 * through shared offset state. scrollState holds a float scroll offset and listState holds the
 * header's measured height. The grid is shifted by the sum of the two, and the header by the
 * scroll offset alone. A pending load resets the scroll offset to zero. The header appears only
 * when topBarType is true, recent searches are hidden and isLoadingFlag is true, and its filter
 * and sort callbacks do nothing while filterVisible is true.
 */
package app.cookbook.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors as LocalAppColors
import app.design.utils.ScrollListener
import app.hilt.fragment3.CookbookViewModel
import app.paging.PagingResult
import app.search5.InternalSearchState
import app.search6.RecipeDefaultSearchState
import filtering.flattenFilters
import kotlin.math.roundToInt
import nl.ah.appie.commonerror.RequestError

class SearchResultsContent(
    private val hasPendingLoad: MutableState<Boolean>,
    private val scrollState: MutableFloatState,
    private val nestedScrollConnection: ScrollListener,
    private val listState: MutableIntState,
    private val pullRefreshState: LazyGridState,
    private val pagingFlow: MutableState<RecipeDefaultSearchState>,
    private val viewModel: CookbookViewModel,
    private val filterSearchFlow: PagingResult<Any, RequestError>,
    private val itemFlow: PagingItemAdapter<Any>,
    private val webFlowStore: ScreenSize,
    private val isLoadingFlag: State<Boolean>,
    private val searchState: MutableState<InternalSearchState>,
    private val filterVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // The effect is keyed on the flag, so it restarts each time the flag changes; only a
        // change to true resets the offset, e.g. -120f becomes 0f.
        LaunchedEffect(hasPendingLoad.value) {
            if (hasPendingLoad.value) {
                scrollState.floatValue = 0f
            }
        }

        // Adaptive fits as many columns as allow at least 240dp each, so a 600dp-wide grid gets
        // two columns of 300dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(240.dp),
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .fillMaxSize()
                .offset { IntOffset(0, listState.intValue + scrollState.floatValue.roundToInt()) },
            state = pullRefreshState,
            content = SearchResultsGridContent(boxScope, viewModel, filterSearchFlow, itemFlow, webFlowStore, pagingFlow),
        )

        Column(Modifier.fillMaxWidth()) {
            val recipeState = pagingFlow.value
            if (recipeState.topBarType && !recipeState.isRecentSearchesVisible) {
                if (isLoadingFlag.value) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .onSizeChanged { listState.intValue = it.height }
                            .offset { IntOffset(0, scrollState.floatValue.roundToInt()) }
                            .background(LocalAppColors.current.background),
                    ) {
                        val state = searchState.value
                        // Count filters once per distinct id.
                        val filterCount = flattenFilters(state.presetFilters).distinctBy { it.id }.size
                        // With flattened preset ids a, b, a, the count passed here is 2.
                        QuickFilterRow(
                            isLoadingFlag.value,
                            filterCount,
                            state.filterSelection,
                            state.quickFilters,
                            ignoredWhile(filterVisible, remember(viewModel) { FilterButtonHandler(viewModel) }),
                            ignoredWhile(filterVisible, remember(viewModel) { SortOrCollapseHandler(viewModel, 0) }),
                            { quickFilter -> if (!filterVisible.value) viewModel.onQuickFilterClicked(quickFilter) },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /** Swaps [function] for a no-op while [isBlocked] holds true. */
        fun ignoredWhile(isBlocked: MutableState<Boolean>, function: () -> Unit): () -> Unit =
            if (isBlocked.value) {
                {}
            } else {
                // The check runs once per call, so a returned lambda keeps its choice if isBlocked
                // changes later.
                function
            }
    }
}
