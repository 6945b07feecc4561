package app.home2

import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import content.state.LoadableContent
import home.model.LaneModel
import kotlinx.coroutines.flow.Flow

class HomeLaneFlowCoroutine(
    val owner: HomeContentRenderer,
    val laneSource: LaneModel
) {
    fun createFlow(): Flow<Any?> {
        val useCase = owner.solroVelUseCase
        // A null lane id is still fetched, passed as an empty string.
        val laneId = laneSource.id ?: ""
        // A failed fetch (fetchLane throws it into the flow) skips the lane instead of ending the
        // home's run.
        return useCase.fetchLane(laneId).toResultFlow()
            .mapFlow { result -> result.getOrNull()?.let(HomeLaneFunction(owner, 0)) ?: LoadableContent.Skipped(true) }
    }
}
