package app.recipes.usecase

import ordermode.OrderModeHelper
import app.model.Bubble
import app.model.BubbleViewedModel
import app.repository.LocalStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/** Bubbles with their per-item **viewed** flags. */
class ObserveBubblesUseCase(
    val bubblesRepository: LocalStorage<Bubble, List<BubbleViewedModel>>,
    val orderModeHelper: OrderModeHelper,
) {
    /**
     * The bubbles of the order's delivery date (today outside order mode), refreshed on first
     * collection, each time with the viewed flags of the stored states.
     */
    operator fun invoke(): Flow<List<Bubble>> {
        val mapper = BubblesFlowMapper(this)
        return bubblesRepository.loadSlots(orderModeHelper.deliveryDate, true)
            .filterNotNull()
            .combine(bubblesRepository.database) { bubbles, states -> mapper.invoke(bubbles, states) }
    }
}
