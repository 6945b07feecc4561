/*
 * Emits a single LaneState.Loading to the given collector and nothing else.
 */
package app.cooking.overview

import app.home.LaneState
import kotlinx.coroutines.flow.FlowCollector

internal class InitialLoadingEmitter {
    suspend fun emit(collector: FlowCollector<LaneState>) {
        collector.emit(LaneState.Loading)
    }
}
