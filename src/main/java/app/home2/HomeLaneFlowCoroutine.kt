package app.home2

import app.util.flow.mapFlow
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
        return useCase.fetchLane(laneId)
            .mapFlow(HomeLaneFunction(owner, 0))
    }
}
