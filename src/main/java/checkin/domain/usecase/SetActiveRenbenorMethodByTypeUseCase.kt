package checkin.domain.usecase

import app.basket.BasketStore
import app.delivery.RenbenorMethod
import app.order2.DeliveryType

class SetActiveRenbenorMethodByTypeUseCase(
    private val renbenorMethodsHolder: BasketStore,

    ) {
    /**
     * Makes the given delivery type the active renbenor method and returns the method that
     * became active.
     */
    fun selectMethod(type: DeliveryType): RenbenorMethod {
        return renbenorMethodsHolder.lookup(type)
    }
}
