/*
 * Shows a vertical grid whose header slides up out of view as the content scrolls down and slides
 * back as it scrolls up. A transparent copy of the header is the grid's first item and reserves
 * its space. The visible header is emitted after the grid and shifted by offsetState.
 * Nested-scroll deltas move that offset between minus the measured header height and zero. The
 * offset snaps back to zero once the placeholder is fully visible, and an optional index flow
 * drives programmatic scrolls.
 */
package app.compose.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import app.design.utils.rememberScrollConnection
import app.ui.theme3.LocalColors
import app.design.utils.visibilityPercent
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow

private const val PEEKING_HEADER_ITEM_KEY = "PEEKING_HEADER_ITEM"

@Composable
fun PeekingHeaderLazyVerticalGrid(
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)?,
    columns: GridCells,
    items: LazyGridScope.() -> Unit,
    scrollableState: LazyGridState,
    scrollIndex: Flow<Int>? = null,
    onHeaderOffsetChange: ((Float) -> Unit)? = null,
) {
    // Offset in pixels, where 0 means the header is at rest and negative values move it up; it is
    // kept across saved-state restoration.
    val offsetState = rememberSaveable { mutableFloatStateOf(0f) }
    // Stays 0 until the header's first layout, so before that the clamp range is 0 to 0 and the
    // header cannot move.
    val headerHeight = rememberSaveable { mutableIntStateOf(0) }
    // Wrapping the check in derivedStateOf makes readers recompose only when the boolean flips,
    // not on every scroll frame.
    val isHeaderItemFullyVisible = remember { derivedStateOf { scrollableState.hasPeekingHeaderItem() } }
    // Keyed on scrollIndex, so a later scrollIndex flow passed in is collected.
    LaunchedEffect(scrollIndex) {
        PeekingHeaderScrollContinuation(scrollIndex, scrollableState, offsetState).invokeSuspend()
    }
    // The header sits in its place again once its placeholder item is fully visible
    if (isHeaderItemFullyVisible.value) {
        // This runs during composition, so a fling that brings the placeholder fully back into
        // view puts the header in its place even without a final delta.
        offsetState.floatValue = 0f
    }
    val isAtTop = remember { derivedStateOf { scrollableState.firstVisibleItemIndex == 0 } }
    val connection = rememberScrollConnection { delta: Float ->
        val newOffset = (offsetState.floatValue + delta).coerceIn(-headerHeight.intValue.toFloat(), 0f)
        // At index 0, any downward delta pins the offset to 0 instead of adding to it.
        offsetState.floatValue = if (isAtTop.value && delta > 0f) 0f else newOffset
        // Called for every delta, even when clamping leaves the offset unchanged.
        onHeaderOffsetChange?.invoke(offsetState.floatValue)
    }
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier.nestedScroll(connection).fillMaxSize(),
        state = scrollableState,
    ) {
        if (header != null) {
            // hasPeekingHeaderItem relies on this key, and the full-line span keeps the
            // placeholder as wide as the header.
            item(key = PEEKING_HEADER_ITEM_KEY, span = { GridItemSpan(maxLineSpan) }) {
                with(PeekingHeaderItemContent(header)) { Content() }
            }
        }
        items()
    }
    // Uses the same check as the placeholder, so the overlay header exists only when space is
    // reserved for it.
    if (header != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { headerHeight.intValue = it.size.height }
                .offset { IntOffset(0, offsetState.floatValue.roundToInt()) }
                .background(color = LocalColors.current.background, shape = RectangleShape),
        ) {
            header()
        }
    }
}

/**
 * Returns true only when the placeholder is among the visible items and visibilityPercent reports
 * 100 for it.
 */
fun LazyGridState.hasPeekingHeaderItem(): Boolean {
    return layoutInfo.visibleItemsInfo.any {
        visibilityPercent(it) == 100f && it.key == PEEKING_HEADER_ITEM_KEY
    }
}
