/*
 * Turns each emitted list of visible items into one Boolean via BundleShownCollector, keeping
 * emission order.
 */
package app.slot.timeslots

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun Flow<List<LazyListItemInfo>>.detectIfSynoVexShown(): Flow<Boolean> = flow {
    collect(BundleShownCollector(this@flow))
}
