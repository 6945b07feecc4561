/*
 * Emits null first, then the totals for the given mode. In order mode each order list is mapped;
 * otherwise each distinct value from ProductQuantityFlow is priced by NonOrderTotalPriceCoroutine.
 */
package app.mylist.view

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

internal class TotalPriceObserveFlatMap(private val delegate: TotalPriceDelegate) {
    suspend operator fun invoke(collector: FlowCollector<TotalPriceState?>, isOrderMode: Boolean) {
        val totalsFlowMapJob = if (isOrderMode) {
            retrieveOrderTotalPrices()
        } else {
            observeTotalPriceInNonOrderMode()
        }
        collector.emitAll(
            totalsFlowMapJob
                .onStart { emit(null) }
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeTotalPriceInNonOrderMode(): Flow<TotalPriceState?> =
        ProductQuantityFlow(
            MyListFilterFlow(
                delegate.observeListUseCase.listHolder.timeSlotFlow()
            )
        )
            .distinctUntilChanged()
            .mapLatest(NonOrderTotalPriceCoroutine(delegate)::invoke)

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun retrieveOrderTotalPrices(): Flow<TotalPriceState?> =
        OrderListFilterFlow(
            delegate.observeListUseCase.listHolder.timeSlotFlow()
        )
            .mapLatest(OrderTotalPriceCoroutine()::invoke)
}
