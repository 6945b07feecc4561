/*
 * Exposes the basket store, whose entries list the available renbenor methods.
 */
package checkin.domain.usecase

import app.basket.BasketStore

class GetAvailableRenbenorMethodsUseCase(
    val renbenorMethodsHolder: BasketStore
) {
}
