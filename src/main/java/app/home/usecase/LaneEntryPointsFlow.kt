/*
 * Turns each value from an upstream flow into a LaneModel whose item list is cut to a size set by
 * how many card items it holds. Collecting this flow collects the upstream through a
 * LaneEntryPointsCollector, which does the cutting and emits to the caller's collector. The holder
 * is passed along but not read here.
 */
package app.home.usecase

import app.lane2.LaneItem
import app.lane2.LaneModel
import app.observable.ObservableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that transforms ObservableList<List<LaneItem>> to LaneModel with card limits
 */
class LaneEntryPointsFlow(
    private val upstream: Flow<*>,
    private val entryPointsHolder: EntryPointsHolder
) : Flow<LaneModel> {

    override suspend fun collect(collector: FlowCollector<LaneModel>) {
        val laneEntryPointsCollector = LaneEntryPointsCollector<Any?>(collector, entryPointsHolder)
        upstream.collect(laneEntryPointsCollector)
    }

    class LaneEntryPointsCollector<T>(
        private val downstream: FlowCollector<LaneModel>,
        private val entryPointsHolder: EntryPointsHolder
    ) : FlowCollector<@JvmWildcard T> {

        override suspend fun emit(value: @JvmWildcard T) {
            // The cast is unchecked, so upstream must emit ObservableList values or this throws
            // ClassCastException.
            val observableList = value as ObservableList<List<LaneItem>>

            // Count card items
            val cardCount = observableList.items.count { it is LaneItem.CardItem }

            // Calculate the maximum number of items to show
            val cardRowReserve = 8 - cardCount * 2
            val cardRowMax = minOf(cardCount, 4)
            // For example, 0 cards gives 0 + 8 = 8, 2 cards gives 2 + 4 = 6, and 5 cards gives 4 +
            // 0 = 4, since a negative reserve counts as zero.
            val exposureSize = cardRowMax + maxOf(0, cardRowReserve)

            // Apply limit with sublist-like operation
            val limitedList = when (observableList) {
                is ObservableList.Fallback -> {
                    // This counts items of every kind, not only cards, and a shorter list is kept
                    // whole.
                    val limited = observableList.items.take(exposureSize)
                    ObservableList.Fallback(limited)
                }
                is ObservableList.Success -> {
                    val limited = observableList.items.take(exposureSize)
                    ObservableList.Success(limited)
                }
            }

            // The Fallback or Success case is kept, so only the list length changes.
            downstream.emit(LaneModel(limitedList))
        }
    }
}
