package checkin.domain.usecase

import app.basket.BasketStore

/**
 * Exposes the basket store whose origin flow carries the active renbenor method.
 */
class ObserveActiveRenbenorMethodUseCase(
    val renbenorMethodsHolder: BasketStore
)
