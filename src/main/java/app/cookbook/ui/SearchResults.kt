/*
 * Draws the recipe search screen's body for one paging state in items: the item adapter fills a
 * grid of adaptive 240 dp columns when there is data. A first load shows a centred spinner, an
 * error shows a retry, an empty result shows a result count, and idle draws nothing. Pull to
 * refresh wraps the box and calls the view model's onRefresh. A separate state, searchResults,
 * drives the scroll reset: when it enters Loading, the grid jumps to its first item and the shared
 * top bar state is reset.
 */
package app.cookbook.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.hilt.fragment3.CookbookViewModel
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.search5.InternalSearchState
import app.search6.RecipeDefaultSearchState
import app.util.result.ApiError
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/**
 * The search screen's body: the list (results, or the recent searches while those show) in a grid of
 * 240 dp columns that the item adapter fills, a first load's progress, a failed first load's retry, an
 * empty result's count, and pull to refresh. A new search (its first page loading) scrolls back to the top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SearchResults(
    paddingValues: PaddingValues,
    isRefreshing: Boolean,
    topBarHeight: MutableIntState,
    scrollConnection: NestedScrollConnection,
    topBarOffset: MutableFloatState,
    gridState: LazyGridState,
    searchState: RecipeDefaultSearchState,
    viewModel: CookbookViewModel,
    items: PagingResult<Any, ApiError>,
    adapter: PagingItemAdapter<Any>,
    screenSize: ScreenSize,
    searchResults: PagingResult<RecipeModelViewData, ApiError>,
    internalSearchState: InternalSearchState,
    isTopBarCollapsed: MutableState<Boolean>,
) {
    // The key is a boolean, so the effect reruns only when searchResults enters or leaves Loading,
    // not on every new page of data.
    LaunchedEffect(searchResults is PagingResult.NonDataState.Loading) {
        // Nothing happens when the grid already shows its first item, so a search from the top
        // does not touch the top bar state.
        if (searchResults is PagingResult.NonDataState.Loading && gridState.firstVisibleItemIndex > 0) {
            gridState.scrollToItem(0)
            // The top bar's shared offset goes back to 0 along with the grid.
            topBarOffset.floatValue = 0f
            // The bar counts as collapsed only when its measured height is 0; a height of 0 gives
            // true, and any positive height gives false.
            isTopBarCollapsed.value = topBarHeight.intValue == 0
        }
    }
    // isRefreshing comes from the caller, so the indicator follows the view model's refresh state
    // rather than local state.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, viewModel::onRefresh)
    // Pulling is disabled while the recent searches show, so a pull over them starts no refresh.
    Box(
        Modifier.padding(paddingValues).fillMaxSize()
            .pullRefresh(pullRefreshState, enabled = !searchState.isRecentSearchesVisible)
    ) {
        when (items) {
            is PagingResult.DataState -> LazyVerticalGrid(
                columns = GridCells.Adaptive(240.dp),
                modifier = Modifier.nestedScroll(scrollConnection).fillMaxSize(),
                state = gridState,
            ) {
                // The adapter's getKey(index, item) keeps keys stable across pages. Each item's
                // span comes from the adapter's item content for that item, applied in the grid's
                // span scope.
                itemsIndexed(items.data.data, key = adapter::getKey, span = { _, item -> adapter.createItemContent(item)(this, item) }) { index, item ->
                    adapter.renderItem(item, index, screenSize)
                }
            }
            // While a refresh runs, the pull indicator is already visible, so the centre spinner
            // is left out.
            PagingResult.NonDataState.Loading -> if (!isRefreshing) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            is PagingResult.NonDataState.Error -> Column(
                Modifier.align(Alignment.Center).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(stringResource(R.string.something_went_wrong))
                // Retry goes to the view model's onRetryClicked rather than a refresh.
                TextButton(onClick = viewModel::onRetryClicked) { Text(stringResource(R.string.retry)) }
            }
            // pageTotalElementsCount is passed both as the plural quantity and as the format
            // argument, so the count picks the wording and appears in the text.
            PagingResult.EmptyResult -> Text(
                pluralStringResource(R.plurals.results_found, internalSearchState.pageTotalElementsCount, internalSearchState.pageTotalElementsCount),
                Modifier.align(Alignment.Center).padding(16.dp),
            )
            PagingResult.NonDataState.Idle -> Unit
        }
        // It is drawn after the content, so it sits above the grid at the top centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
