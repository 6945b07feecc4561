/*
 * Lays the week menu out as a single-column grid inside the scaffold padding, with a back bar and
 * a tooltip drawn over it. Rows come from the paging result's loaded data and are keyed, spanned
 * and rendered by the composite adapter; after them, one full-width row can reflect the paging
 * state. The first row writes its measured height into headerHeight. isHeaderCollapsed is only
 * read here and decides whether the back bar turns opaque and shows the title. Retry and tooltip
 * taps go to the view model.
 */
package app.recipe.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.internal.CompositePagingItemAdapter
import app.design.utils.resources
import app.paging.PagingResult
import app.picker.model.VisibilityState
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.picker.model.WeekMenuState
import app.ui.hilt2.WeekMenuViewModel
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The week menu's list inside the scaffold's padding and above the tab bar's inset: the items through the adapter
 * (the first one's height is the header's), a progress or error row while there is no data, the back bar (with the
 * week's title once the header scrolled away) and the preferences tooltip until dismissed.
 */
@Composable
fun WeekMenuPaddedContent(
    innerPadding: PaddingValues,
    bottomPaddingPx: StateFlow<Int>,
    gridState: LazyGridState,
    viewModel: WeekMenuViewModel,
    pagingResult: PagingResult<Any, Any>,
    adapter: CompositePagingItemAdapter,
    screenSize: ScreenSize,
    headerHeight: MutableState<Int>,
    onBackPressed: () -> Unit,
    overviewState: WeekMenuState,
    isHeaderCollapsed: State<Boolean>,
    tooltipState: VisibilityState,
) {
    // Collects the bottom inset in pixels, lifecycle-aware, so the list end and the tooltip follow
    // changes to the tab bar's height.
    val bottomPx by bottomPaddingPx.collectAsStateWithLifecycle()
    // Converted with the current density: for example, 168 px at density 3.0 gives 56.dp. The
    // result is both the grid's bottom content padding and the tooltip's lift.
    val bottom = with(LocalDensity.current) { bottomPx.toDp() }
    Box(Modifier.fillMaxSize().padding(innerPadding)) {
        // The 56.dp top content padding keeps the first row clear of the back bar drawn over the
        // grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            state = gridState,
            contentPadding = PaddingValues(top = 56.dp, bottom = bottom),
            modifier = Modifier.fillMaxSize(),
        ) {
            // Without data, for example before a first page arrives, no item rows are emitted and
            // only the state row below can appear.
            val items = pagingResult.dataOrNull?.data.orEmpty()
            // The span lambda calls the adapter's content factory for the item with the grid
            // scope, so each kind of item picks its own span.
            itemsIndexed(items, key = adapter::getKey, span = { _, item -> adapter.createItemContent(item)(this, item) }) { index, item ->
                val rowModifier = if (index == 0) Modifier.onSizeChanged { headerHeight.value = it.height } else Modifier
                Box(rowModifier) { adapter.renderItem(item, index, screenSize) }
            }
            // Both error kinds are matched before the general NonDataState, so an error without
            // data shows retry rather than a spinner. An error that has data shows its items
            // followed by the retry row. Any other state adds no row.
            when (pagingResult) {
                is PagingResult.NonDataState.Error, is PagingResult.DataState.Error -> item(span = { GridItemSpan(maxLineSpan) }) {
                    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.common_something_went_wrong))
                        TextButton(onClick = viewModel::onRetryClicked) { Text(stringResource(R.string.action_retry)) }
                    }
                }
                is PagingResult.NonDataState -> item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                PagingResult.EmptyResult -> item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(stringResource(R.string.empty_state_holder_message_text), Modifier.padding(16.dp))
                }
                else -> Unit
            }
        }
        // Drawn after the grid so it lies on top. It turns white only once the header has
        // collapsed; before that the content shows through.
        Row(
            Modifier.fillMaxWidth().background(if (isHeaderCollapsed.value) Color.White else Color.Transparent),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackPressed) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            if (isHeaderCollapsed.value) {
                Text(overviewState.headerViewData.title.resolve(resources()), style = ThemeLocals.typography.current.labelLarge)
            }
        }
        // The tooltip shows only while its state is Visible and the paging result holds data, so
        // it stays hidden in states without data.
        if (tooltipState == VisibilityState.Visible && pagingResult is PagingResult.DataState) {
            // Placed bottom-centre and lifted by the inset plus 16.dp. The first padding is an
            // outer margin, the 12.dp padding sits inside the dark background, and a tap dismisses
            // it through the view model.
            Text(
                text = WeekMenuPreferencesEntryViewData().subtitle.resolve(resources()),
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = bottom + 16.dp, start = 16.dp, end = 16.dp)
                    .background(Color(0xFF1A1A1A)).clickable(onClick = viewModel::onTooltipDismissed).padding(12.dp),
                color = Color.White,
            )
        }
    }
}
