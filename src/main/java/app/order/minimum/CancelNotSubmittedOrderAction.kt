/*
 * Cancels a not-yet-submitted order and returns an Either: a missing order raises NotFound, and an
 * ineligible order counts as cancelled only when no active order remains, with a true result
 * leaving order mode.
 */
package app.order.minimum

import logging.Logger
import app.order.minimum.CancelOrderRepository.CancelError
import app.util.result.safeApiCall
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either

class CancelNotSubmittedOrderAction(
    private val owner: CancelOrderRepository,
) {

    suspend operator fun invoke(): Either<CancelError, Boolean> = either {
        val order = owner.orderModeHelper.order
        if (order == null) {
            Logger.warn("Trying to cancel non-existing order.")
            raise(CancelError.NotFound)
        }

        val isOrderEligible = owner.graphQlOrdersDatasource.isOrderEligible(orderId = order.orderNumber)
        // An order that is not eligible still counts as cancelled when there is no active order left
        val hasNoActiveOrder = isOrderEligible.flatMap { isEligible ->
            if (isEligible) Either.Right(isEligible) else safeApiCall { HasNoActiveOrderAction(owner)() }
        }
        // Order mode is left before bind, so a Left never triggers it.
        if (hasNoActiveOrder.getOrNull() == true) {
            owner.orderModeHelper.leaveOrderMode(false)
        }
        // A Left from the eligibility query or the wrapped active-order call becomes NetworkError;
        // a Right is returned as the Boolean.
        hasNoActiveOrder.mapLeft { error -> CancelError.NetworkError(error) }.bind()
    }
}
