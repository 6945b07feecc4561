package app.cooking.lane

import app.home.LaneSlotState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The cooking overview's lanes as slot states: the page's lane models (FetchCookingZalbeBexUseCase), in
 * page order, each a loading, loaded or unavailable slot (CookingLaneCollector).
 */
class CookingLanesUseCase(
    private val fetchCookingZalbeBexUseCase: FetchCookingZalbeBexUseCase,
) {
    operator fun invoke(): Flow<List<LaneSlotState>> = flow {
        val models = fetchCookingZalbeBexUseCase.fetchZalbeBexModels().values.toList()
        CookingLaneCollector<List<LaneSlotState>>(this).emit(models)
    }
}
