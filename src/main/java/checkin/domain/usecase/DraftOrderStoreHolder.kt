package checkin.domain.usecase

import payment.handler.PaymentCallbacks

/**
 * Holds the payment callbacks that serve as the draft order store; calling it resets the draft
 * (the store's onStart), as check-in's resetDraftOrderUseCase does.
 */
class DraftOrderStoreHolder(
    val draftOrderStore: PaymentCallbacks
) {
    operator fun invoke() = draftOrderStore.onStart()
}
