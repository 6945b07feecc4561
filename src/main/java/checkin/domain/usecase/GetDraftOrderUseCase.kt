/*
 * Holds the draft order store but offers no operations on it.
 */
package checkin.domain.usecase

import payment.handler.PaymentCallbacks

class GetDraftOrderUseCase(
    private val draftOrderStore: PaymentCallbacks
) {
}
