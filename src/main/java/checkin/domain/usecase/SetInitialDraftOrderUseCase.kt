/*
 * Seeds the draft order by handing it to the store's handleRedirect; check-in calls this when
 * resuming an open order.
 */
package checkin.domain.usecase

import app.delivery.DraftOrder
import payment.handler.PaymentCallbacks

class SetInitialDraftOrderUseCase(
    private val draftOrderStore: PaymentCallbacks
) {
    fun setDraftOrder(draftOrder: DraftOrder) {
        draftOrderStore.handleRedirect(draftOrder)
    }
}
