package app.slot.timeslots

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true when any visible item has the SynoVexPromoItem content type; an empty list
 * gives false.
 */
internal class BundleShownCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) =
        downstream.emit(value.firstOrNull { it.contentType is SlotListItem.SynoVexPromo } != null)
}
