/*
 * Regroups each emitted lane list into a map from profile title to items, so that grouped lane
 * items form named sections.
 */
package app.home.usecase

import app.lane2.LaneItem
import app.lane2.ProfileTitle
import app.observable.ObservableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveMyAhLaneOverviewFlow(private val upstream: Flow<ObservableList<List<LaneItem>?>>) : Flow<Map<ProfileTitle, List<LaneItem>>> {
    override suspend fun collect(collector: FlowCollector<Map<ProfileTitle, List<LaneItem>>>) {
        // A null item list emits an empty map. Groups "a", "a" and null give Dynamic("a") with two
        // items and Default with one, in first-seen order.
        upstream.collect { observableLists: ObservableList<List<LaneItem>?> ->
            val resultMap: Map<ProfileTitle, List<LaneItem>> =
                observableLists.items.orEmpty()
                    .groupBy { it.group }
                    .mapKeys { (key, _) -> if (key != null) ProfileTitle.Dynamic(key) else ProfileTitle.Default }
            collector.emit(resultMap)
        }
    }
}
