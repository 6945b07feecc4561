package app.home.usecase

import app.lane2.LaneItem
import kotlinx.coroutines.flow.FlowCollector

class TopEntryPointsLambda(private val collector: FlowCollector<List<LaneItem.CardItem>>) {
    // Starts the flow with an empty list
    suspend fun invokeSuspend() {
        // Emits once without touching upstream, so collectors start from an empty card list.
        collector.emit(emptyList())
    }
}
