/*
 * Returns the current draft order from the store's state flow value, without suspending.
 */
package checkin.domain.usecase

import app.delivery.DraftOrder
import payment.handler.PaymentCallbacks

class GetDraftOrderUseCaseHolder(
    private val draftOrderStore: PaymentCallbacks
) {
    fun getDraftOrder(): DraftOrder {
        return draftOrderStore.stateFlow.value
    }
}
