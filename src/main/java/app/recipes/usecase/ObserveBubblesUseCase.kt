package app.recipes.usecase

import ordermode.OrderModeHelper
import app.model.Bubble
import app.model.BubbleViewedModel
import app.repository.LocalStorage

/** Bubbles with their per-item **viewed** flags. */
class ObserveBubblesUseCase(
    val bubblesRepository: LocalStorage<Bubble, List<BubbleViewedModel>>,
    val orderModeHelper: OrderModeHelper,
)
