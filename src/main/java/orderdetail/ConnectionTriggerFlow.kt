package orderdetail

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Returns a trigger that emits on connection updates while the screen shows an error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun OrderDetailViewModel.createConnectionTrigger(): Flow<Unit> {
    // Emits true or false for every view state, so leaving and re-entering Error switches the
    // inner flow each time.
    val errorState = viewState.map { it is OrderDetailViewData.Error }

    val connectionState = connectionMonitor
        .isConnected
        .distinctUntilChanged()

    return errorState
        // Only react if in an error state
        .flatMapLatest { hasError ->
            if (hasError) {
                // Only a connection coming back reloads: the current value is skipped (it fired a
                // reload on every switch to Error, so a failing load while connected looped).
                connectionState.drop(1).filter { it }
            } else {
                emptyFlow()
            }
        }
        .map { }
}
