package app.home2

import app.home.usecase.HealthyFoodLaneInvoker
import app.util.flow.collectWhileActive
import app.util.flow.mapFlow
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the healthy food lane flow, mapped through mapper variant 0.
 */
class HomeFlowTask5(private val renderer: HomeContentRenderer) : suspend () -> Flow<Any?> {

    override suspend fun invoke(): Flow<Any?> = collectWhileActive(HealthyFoodLaneInvoker(renderer.healthyFoodLaneUseCase, null))
        .mapFlow(HomeUiStateMapper(0))
}
