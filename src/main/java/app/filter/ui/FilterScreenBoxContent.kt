/*
 * Draws the filter screen's grid inside a BoxWithConstraints, choosing one of two layouts by
 * peekMode, then draws the caller's content in the same box scope. Both layouts use listState, pad
 * the bottom by peekHeight and show FilterBar as the header only while valueState has at least one
 * selected item. A launched effect scrolls listState to each index emitted by
 * filterState.sharedFlow. In both layouts onOffsetChanged is wrapped in a remembered scroll
 * handler.
 */
package app.filter.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import app.compose.internal.PeekingHeaderLazyVerticalGrid
import app.compose.internal.StickyHeaderList
import app.design.utils.rememberScrollConnection
import app.settings.ui.FloatOrClickHandler
import filter.FilterScreenState
import checkout.CheckoutViewModel

/**
 * Содержимое BoxWithConstraints фильтр-экрана.
 *
 * PEEKING режим: PeekingHeaderLazyVerticalGrid — FilterBar в заголовке, пока sheetVisible.
 * Иначе: StickyHeaderList с nestedScroll — FilterBar в заголовке, пока sheetVisible.
 */
class FilterScreenBoxContent(
    val filterState: CheckoutViewModel<FilterScreenState>,
    val listState: LazyGridState,
    val peekMode: CardImageKt,
    val peekHeight: Dp,
    val onSheetChanged: LazyGridScope.() -> Unit,
    val modifier: androidx.compose.ui.focus.FocusManager,
    val onOffsetChanged: (Float) -> Unit,
    val content: @Composable BoxWithConstraintsScope.() -> Unit,
    val valueState: MutableState<FilterScreenState>,
    val body: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Keyed on Unit, so collection starts once when this enters composition and is cancelled
        // when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) {
            // Эффект: скролл к позиции из filterState.sharedFlow
            BaseFilterScreenEffect(filterState, listState)
        }
        // Rebuilt whenever selectedCount changes; a count of 0 gives false and hides the bar,
        // while a count of 2 gives true and shows it.
        val sheetVisible = remember(valueState.value.selectedCount) {
            derivedStateOf { valueState.value.selectedCount > 0 }
        }
        // Any peekMode other than PEEKING takes the sticky-header branch.
        if (peekMode == CardImageKt.PEEKING) {
            PeekingHeaderLazyVerticalGrid(
                Modifier.padding(bottom = peekHeight),
                if (sheetVisible.value) {
                    { FilterBar(modifier, filterState, valueState.value, body) }
                } else {
                    // When nothing is selected, this branch passes null as the header slot rather
                    // than an empty lambda.
                    null
                },
                GridCells.Adaptive(GridCellMinSize),
                onSheetChanged,
                listState,
                filterState.sharedFlow,
                remember(modifier, onOffsetChanged) { PeekingScrollHandler(modifier, onOffsetChanged) },
            )
        } else {
            // Kept across recompositions until onOffsetChanged changes, so the same handler
            // instance goes to rememberScrollConnection.
            val scrollHandler = remember(onOffsetChanged) { FloatOrClickHandler(onOffsetChanged, 1) }
            // Here the header lambda is always passed and checks sheetVisible itself, unlike the
            // peeking branch, which passes null.
            StickyHeaderList(
                Modifier
                    .nestedScroll(rememberScrollConnection(scrollHandler), null)
                    .fillMaxSize()
                    .padding(bottom = peekHeight),
                GridCells.Adaptive(GridCellMinSize),
                { if (sheetVisible.value) FilterBar(modifier, filterState, valueState.value, body) },
                onSheetChanged,
                listState,
            )
        }
        // Drawn after the grid, so in the box this content sits above it.
        scope.content()
    }
}
