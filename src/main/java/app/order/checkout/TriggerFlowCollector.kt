package app.order.checkout

import app.list2.ShoppingList
import app.checkout.model.CheckoutModel
import kotlinx.coroutines.flow.filterNotNull
import order.checkout.usecases.CheckoutError
import result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.withIndex
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects the flow that triggers checkout fetch requests.
 *
 * It merges two flows:
 * 1. Refresh events, each mapped to true
 * 2. List changes, each mapped to false
 *
 * Every emission is numbered and passed on as a [FetchStatus].
 */
class TriggerFlowCollector(
    private val fetcher: LatestCheckoutFetcher,
    private val forced: Boolean,
    private val lastResult: AtomicReference<Result2<CheckoutError, CheckoutModel>>,
) {
    /**
     * Emits one numbered FetchStatus per refresh event or list change, starting at index 0.
     */
    suspend operator fun invoke(downstream: FlowCollector<Any?>) {
        val lists = fetcher.observeListUseCase.listHolder.timeSlotFlow().filterNotNull()
        // Read once per collection, so a later change to lastResult only applies when this flow is
        // collected again.
        val result = lastResult.get()
        // Keep the current list value if forced, if nothing was fetched yet, or if the last result is a success
        val canFetch = forced || result == null || result is Result2.Success

        // Dropping the first list value skips the replay of the current list, so after a failed
        // result only later changes trigger a fetch.
        val listChanges = lists.drop(if (canFetch) 0 else 1)

        // Refresh events and list changes are interleaved in arrival order, and withIndex counts
        // them together, not per source.
        merge(TriggerFlowMapper(fetcher.events), TriggerFlowFilter(listChanges))
            .withIndex()
            .collect(IndexedValueEmitter(downstream))
    }

    /**
     * Flow<Boolean> that always emits true whenever there's an event in the underlying flow.
     */
    class TriggerFlowMapper(private val upstream: Flow<Unit>) : Flow<Boolean> {
        /**
         * Each collection of this flow collects the event flow again.
         */
        override suspend fun collect(downstream: FlowCollector<Boolean>) {
            upstream.collect(TriggerFlowMapperEmitter(downstream))
        }

        class TriggerFlowMapperEmitter(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Unit> {
            /**
             * Every event maps to true, so the resulting FetchStatus is active and fetches with no
             * delay.
             */
            override suspend fun emit(value: Unit) {
                downstream.emit(true)
            }
        }
    }

    /**
     * Flow<Boolean> that emits false whenever the underlying flow emits a list.
     */
    class TriggerFlowFilter(private val upstream: Flow<ShoppingList>) : Flow<Boolean> {
        override suspend fun collect(downstream: FlowCollector<Boolean>) {
            upstream.collect(TriggerFlowFilterEmitter(downstream))
        }

        class TriggerFlowFilterEmitter(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<ShoppingList> {
            /**
             * The list content is discarded; only the fact that it changed matters.
             */
            override suspend fun emit(value: ShoppingList) {
                downstream.emit(false)
            }
        }
    }
}
