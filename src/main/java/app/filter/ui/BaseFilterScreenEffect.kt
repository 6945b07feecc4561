package app.filter.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import filter.FilterScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import checkout.CheckoutViewModel

/**
 * Содержимое LaunchedEffect: collect sharedFlow, scroll к полученной позиции.
 * Перед scroll задержка 500ms.
 */
internal suspend fun BaseFilterScreenEffect(
    filterState: CheckoutViewModel<FilterScreenState>,
    listState: LazyGridState,
) {
    // collectLatest cancels a pending delay when a newer index arrives, so only the last index
    // within 500 ms is scrolled to.
    filterState.sharedFlow.collectLatest { targetIndex ->
        delay(500L)
        // An index outside the grid's item count is not checked here.
        listState.scrollToItem(targetIndex)
    }
}
