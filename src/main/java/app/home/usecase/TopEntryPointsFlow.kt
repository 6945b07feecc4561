/*
 * Turns each upstream value into the list of card items it holds. Collecting this flow collects
 * the upstream through a TopEntryPointsCollector, which filters each value and emits the result to
 * the caller's collector.
 */
package app.home.usecase

import app.lane2.LaneItem
import app.observable.ObservableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that transforms ObservableList<List<LaneItem>> to List<LaneItem.CardItem>
 */
class TopEntryPointsFlow(
    private val upstream: Flow<*>
) : Flow<List<LaneItem.CardItem>> {

    override suspend fun collect(collector: FlowCollector<List<LaneItem.CardItem>>) {
        val topEntryPointsCollector = TopEntryPointsCollector<Any?>(collector)
        upstream.collect(topEntryPointsCollector)
    }

    class TopEntryPointsCollector<T>(
        private val downstream: FlowCollector<List<LaneItem.CardItem>>
    ) : FlowCollector<@JvmWildcard T> {

        override suspend fun emit(value: @JvmWildcard T) {
            // The cast is unchecked, so upstream must emit ObservableList values or this throws.
            val observableList = value as ObservableList<List<LaneItem>>

            // Keep only CardItems
            val cardItems = mutableListOf<LaneItem.CardItem>()
            // Cards keep their order. A list with no cards gives an empty list.
            for (item in observableList.items) {
                if (item is LaneItem.CardItem) {
                    cardItems.add(item)
                }
            }

            // A new list is emitted for each upstream value.
            downstream.emit(cardItems)
        }
    }
}
