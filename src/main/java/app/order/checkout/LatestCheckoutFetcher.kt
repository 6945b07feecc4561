package app.order.checkout

import app.checkout.model.CheckoutModel
import app.util.flow.RunningFlow
import app.util.flow.RunningProcessingCounter
import result.Result2
import kotlinx.coroutines.flow.first
import order.checkout.usecases.LoadCheckoutUseCase
import order.checkout.usecases.CheckoutError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import syncstate.SyncState
import listdomain.ListHolderUseCase

class LatestCheckoutFetcher(
    val syncState: SyncState,
    val observeListUseCase: ListHolderUseCase,
    val loadCheckoutUseCase: LoadCheckoutUseCase,
    val fetchesCounter: RunningProcessingCounter,
) {
    /**
     * Idle status comes from the same counter that collectCheckout raises and lowers.
     */
    val isIdleFlow: Flow<Boolean> = RunningFlow(fetchesCounter).distinctUntilChanged()
    /** Refresh requests (the error's retry): each one makes TriggerFlowCollector fetch again. */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}

/**
 * Suspends until the sync state is idle. It returns at once if it is idle already, and it only
 * reads the first matching state.
 */
internal suspend fun awaitIdle(syncState: SyncState) {
    syncState.first { state -> IdleStateCheck().check(state) }
}
