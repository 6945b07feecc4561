package checkin.domain.usecase

import payment.handler.PaymentCallbacks

/**
 * Holds the payment callbacks that serve as the draft order store.
 */
class DraftOrderStoreHolder(
    val draftOrderStore: PaymentCallbacks
)
