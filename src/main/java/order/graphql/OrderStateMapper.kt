/*
 * Maps the single-order state query to a ClaimStatus for OrderStateQuery, using the order ID only
 * in log messages. A missing order or state returns null rather than UNKNOWN; states without a
 * mapping give UNKNOWN and log an error naming the order. The errors list is never consulted.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import app.graphql3.FetchOrderStateQuery
import app.model4.OrderState
import app.order2.ClaimStatus
import logging.Logger

internal class OrderStateMapper(
    private val orderId: Long
) : (FetchOrderStateQuery.Data, List<Error>) -> ClaimStatus? {

    override fun invoke(
        data: FetchOrderStateQuery.Data,
        errors: List<Error>
    ): ClaimStatus? = data.order?.state?.let { state ->
        when (state) {
            OrderState.SUBMITTED_WITH_SHORTREC_ETA -> ClaimStatus.PLANNED_FOR_DELIVERY
            OrderState.DELIVERED -> ClaimStatus.DELIVERED
            OrderState.SUBMITTED -> ClaimStatus.ORDERED
            OrderState.REOPENED -> ClaimStatus.REOPENED
            OrderState.CANCELLED -> ClaimStatus.CANCELLED
            OrderState.ENTERED, OrderState.ENTERED_WITH_DELIVERY_BLOCK -> ClaimStatus.UNCONFIRMED
            OrderState.SUBMITTED_WITH_SIMACAN_ETA -> ClaimStatus.OUT_FOR_DELIVERY
            // UNKNOWN__ is the value Apollo gives for a state the client schema does not know, so
            // it is logged as well as mapped.
            OrderState.UNKNOWN__ -> ClaimStatus.UNKNOWN.apply {
                Logger.error(IllegalStateException("UNKNOWN order state for order $orderId"))
            }
            null -> ClaimStatus.UNKNOWN.apply {
                Logger.error(IllegalStateException("null order state for order $orderId"))
            }
            else -> ClaimStatus.UNKNOWN.also {
                Logger.error(IllegalStateException("$state order state for order $orderId"))
            }
        }
    }
}
