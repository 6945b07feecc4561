/*
 * Holds the dependencies used for total prices and derives one syncing flag from two sources. One
 * is the non-order-mode price counter; the other is the shared sync state, used only while a
 * delivery slot is available.
 */
package app.mylist.view

import app.util.flow.RunningProcessingCounter
import app.util.flow.RunningFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import syncstate.SyncState
import app.sync.util.asFlow
import app.totals.usecase.GetTotalPriceUseCase

class TotalPriceDelegate(
    val getTotalPriceUseCase: GetTotalPriceUseCase,
    val isNonOrderModePriceSyncing: RunningProcessingCounter,
    val observeListUseCase: ListHolderUseCase,
    val observeOrderModeUseCase: ObserveOrderModeUseCase,
    val syncState: SyncState,
) {
    val isSyncing: Flow<Boolean> = combine(
        RunningFlow(isNonOrderModePriceSyncing),
        observeOrderModeUseCase.observeDeliverySlotAvailable().flatMapLatest { hasOrder ->
            if (hasOrder) {
                syncState.asFlow().map { it == SyncState.State.BUSY }
            } else {
                flowOf(false)
            }
        }
    ) { isSyncingEagerLoad, isSyncingOrder ->
        isSyncingEagerLoad || isSyncingOrder
    }.distinctUntilChanged()
}
