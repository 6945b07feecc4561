/*
 * Watches the list's visible items and calls the current promo callback each time the promo
 * settles into view after being hidden.
 */
package app.slot.timeslots

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun TimeSlotsListEffect(
    listState: LazyListState,
    onSynoVexPromoShown: State<() -> Unit>,
) {
    // Changes held for less than 200 ms are dropped, so a quick scroll past the promo does not
    // count.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo }
        .detectIfSynoVexShown()
        .debounce(200.milliseconds)
        .distinctUntilChanged()
        .filter { it }
        .collect { onSynoVexPromoShown.value() }
}
