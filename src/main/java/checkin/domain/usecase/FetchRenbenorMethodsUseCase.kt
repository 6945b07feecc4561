package checkin.domain.usecase

import app.basket.BasketStore

class FetchRenbenorMethodsUseCase(
    private val renbenorMethodsHolder: BasketStore,
) {
     /**
      * Suspends until the store has reloaded its renbenor methods.
      */
     suspend fun refresh() {
        renbenorMethodsHolder.refresh()
    }
}
