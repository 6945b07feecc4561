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
import syncflow.observeState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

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

    /** Whether a fetch is running (the counter collectCheckout raises). */
    val isFetching: Flow<Boolean> = isIdleFlow

    /** The last result, which decides whether the current list triggers a fetch again (TriggerFlowCollector). */
    private val lastResult = AtomicReference<Result2<CheckoutError, CheckoutModel>>()

    /**
     * The checkout, fetched again on each refresh request (at once) and each list change (after 250 ms,
     * CheckoutSwitchFunction 0); a newer trigger cancels a running fetch.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    fun fetchLatest(forced: Boolean = false): Flow<Result2<CheckoutError, CheckoutModel>> =
        flow<Any?> { TriggerFlowCollector(this@LatestCheckoutFetcher, forced, lastResult)(this) }
            .map { it as FetchStatus }
            .debounce { status -> CheckoutSwitchFunction(0)(status) as Long }
            .transformLatest { collectCheckout(this@LatestCheckoutFetcher) }
            .onEach { result -> CheckoutStateSetter(lastResult).set(result) }
}

/**
 * Suspends until the sync state is idle. It returns at once if it is idle already, and it only
 * reads the first matching state.
 */
internal suspend fun awaitIdle(syncState: SyncState) {
    syncState.observeState().first { state -> IdleStateCheck().check(state) }
}
