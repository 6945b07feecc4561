package app.cooking.lane

import app.menu.state.LaneDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Re-emits the lane result each time the favorite recipes change, so the lane stays in step with
 * them.
 */
class DefaultZalbeBexFlatMap(private val source: CancelFailedRetryListener) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, result: Result<LaneDataModel>?) {
        // Emits every list from the source, each combined with the given lane result
        collector.emitAll(object : Flow<Any?> {
            override suspend fun collect(collector: FlowCollector<Any?>) {
                // The given result is reused for every emission; only the favorite ids change.
                source.favoriteRecipes.observe().collect(ZalbeBexLaneMapper(collector, result))
            }
        })
    }
}
