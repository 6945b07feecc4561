/*
 * Reads the active renbenor method synchronously from the basket store's current origin value.
 */
package checkin.domain.usecase

import app.basket.BasketStore
import app.delivery.RenbenorMethod

class GetActiveRenbenorMethodUseCase(
    private val renbenorMethodsHolder: BasketStore,
) {
     fun getActiveRenbenorMethod(): RenbenorMethod {
        return renbenorMethodsHolder.origin.value
    }
}
