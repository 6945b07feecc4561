/*
 * Shows days in a horizontal lazy row and scrolls it when the chosen day changes. The list state
 * can be passed in by the caller or is remembered here, and it is shared with the scroll effect.
 * Centering works by reading the current layout info to find the item's size and the usable
 * viewport width.
 */
package slot.day

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.slots2.DaySlots
import app.slots2.DayViewData
import com.google.android.gms.internal.pal.C7_2

@Composable
fun DaysRow(
    items: List<DaySlots>,
    day: Int,
    onDayClickListener: (DayViewData) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    val spaceBy = dimensionResource(R.dimen.distance_small1)
    // Restarts whenever day or state changes, cancelling any scroll still in flight.
    LaunchedEffect(day, state) { DaysRowScrollCoroutine(state, day) }
    // The row content is rebuilt only when items or the click listener change.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        state = state,
        contentPadding = PaddingValues(
            horizontal = C7_2.a()
        ),
        horizontalArrangement = Arrangement.spacedBy(spaceBy),
        content = remember(items, onDayClickListener) { LazyRowContentLambda(items, onDayClickListener) }
    )
}

/**
 * A visible item is centered in one animation; otherwise it is first brought into view, then
 * measured and centered.
 */
suspend fun animateScrollToItemCenter(
    listState: LazyListState,
    index: Int,
) {
    val offset = getItemCenterOffset(listState.layoutInfo, index)
    if (offset != null) {
        listState.animateScrollToItem(index, offset)
    } else {
        // Item not visible, scroll to it and then center
        listState.animateScrollToItem(index)
        // After scrolling, recalculate the offset
        getItemCenterOffset(listState.layoutInfo, index)?.let {
            listState.animateScrollToItem(index, it)
        }
    }
}

fun getItemCenterOffset(
    listState: LazyListLayoutInfo,
    index: Int
): Int? {
    // Null when the item is not laid out yet, so no offset can be measured.
    val item = listState.visibleItemsInfo.find { it.index == index } ?: return null
    val viewportWidth = listState.viewportSize.width - listState.beforeContentPadding - listState.afterContentPadding
    // The viewport width excludes the content padding. A 100 px item in a 300 px width gives (100
    // - 300) / 2 = -100, which shifts the item 100 px in and leaves 100 px on each side.
    val centerOffset = (item.size - viewportWidth) / 2
    return centerOffset
}
