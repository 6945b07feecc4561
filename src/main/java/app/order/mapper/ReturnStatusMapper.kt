/*
 * Dispatches on id: id 1 reduces a debit card update mutation result to a reservation outcome,
 * while the other ids only check argument types and return Unit.
 */
package app.order.mapper

import app.graphql3.DeleteDebitCardMutation
import app.model.basket.ProductCardViewData
import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode
import app.swipe.ItemRelativePosition
import kotlin.jvm.functions.Function2
import payment.model.ReservationResult

class ReturnStatusMapper(@JvmField val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (id) {
            0 -> {
                // Casts throw ClassCastException on a wrong argument type.
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            1 -> {
                val data = first as DeleteDebitCardMutation.Data
                second as List<*>
                val paymentsUpdateCard = data.paymentsUpdateCard
                val status = paymentsUpdateCard.status
                when (status) {
                    // Failed and unknown statuses share one path; only the pending reservation
                    // error code is told apart, so any other code, or a null code, gives the
                    // unknown failure.
                    MutationResultStatus.FAILED,
                    MutationResultStatus.UNKNOWN__ ->
                        if (paymentsUpdateCard.errorCode == UpdateCardResultCode.CARD_HAS_PENDING_RESERVATION) {
                            ReservationResult.FailurePendingReservation
                        } else {
                            ReservationResult.FailureUnknown
                        }

                    // A partial result counts as success, the same as a full success.
                    MutationResultStatus.SUCCESS,
                    MutationResultStatus.PARTIAL ->
                        ReservationResult.SuccessResult
                }
            }

            2 -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            else -> {
                // Any id above 2 behaves like ids 0 and 2.
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }
        }
    }
}
