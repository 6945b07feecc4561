package app.recipes.usecase

import ordermode.OrderModeHelper
import app.repository.LocalStorage

/** Bubbles with their per-item **viewed** flags. */
class ObserveBubblesUseCase(
    val bubblesRepository: LocalStorage,
    val orderModeHelper: OrderModeHelper,
)
