/*
 * Maps the order-fulfillments query answer into a list of OrderModel, one per fulfillment entry,
 * turning delivery status and method into app enums and parsing the slot date. OrdersByStatusQuery
 * uses it for both the open and the closed list. Any server error yields null instead of a partial
 * list, while a missing fulfillments or result block yields an empty list.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import app.graphql3.FetchOrderFulfillmentsQuery
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import logging.Logger

internal class OrderListMapper : (FetchOrderFulfillmentsQuery.Data, List<Error>) -> List<OrderModel>? {
    /**
     * Example: no errors and a null result give an empty list; one error gives null even if the
     * data holds orders.
     */
    override fun invoke(
        data: FetchOrderFulfillmentsQuery.Data,
        errors: List<Error>
    ): List<OrderModel>? =
        if (errors.isEmpty()) data.orderFulfillments?.result?.map { it.orderFulfillment }?.map {

            // A malformed date is logged and left null so one bad entry does not fail the whole
            // list; a missing slot or date also gives null.
            val deliveryDate = try {
                it.delivery?.slot?.date?.let { LocalDate.parse(it) }
            } catch (error: DateTimeParseException) {
                Logger.error(IllegalStateException("Delivery date in GraphQL server response has wrong format."))
                null
            }

            // The when covers every listed enum value plus null, so an unrecognised server value
            // arriving as UNKNOWN__ maps to UNKNOWN instead of throwing; PACKAGING is shown as
            // UNKNOWN too.
            val claimStatus: ClaimStatus = when (it.delivery?.status) {
                OrderDeliveryStatus.ENTERED, OrderDeliveryStatus.ENTERED_WITH_DELIVERY_BLOCK -> ClaimStatus.UNCONFIRMED
                OrderDeliveryStatus.REOPENED -> ClaimStatus.REOPENED
                OrderDeliveryStatus.SUBMITTED -> ClaimStatus.ORDERED
                OrderDeliveryStatus.SUBMITTED_WITH_SIMACAN_ETA -> ClaimStatus.OUT_FOR_DELIVERY
                OrderDeliveryStatus.SUBMITTED_WITH_SHORTREC_ETA -> ClaimStatus.PLANNED_FOR_DELIVERY
                OrderDeliveryStatus.DELIVERED -> ClaimStatus.DELIVERED
                OrderDeliveryStatus.CANCELLED -> ClaimStatus.CANCELLED
                OrderDeliveryStatus.PACKAGING, OrderDeliveryStatus.UNKNOWN -> ClaimStatus.UNKNOWN
                OrderDeliveryStatus.UNKNOWN__, null -> ClaimStatus.UNKNOWN
            }

            // A missing delivery or method gives OrderType.UNKNOWN, the same as an unrecognised
            // method.
            val orderType =
                when (it.delivery?.method) {
                    FulfillmentDeliveryMethod.HOME_DELIVERY -> OrderType.HOME_DELIVERY
                    FulfillmentDeliveryMethod.PICKUP -> OrderType.PICKUP
                    FulfillmentDeliveryMethod.PICKUP_HOME_DELIVERY -> OrderType.PICKUP_DELIVERY
                    FulfillmentDeliveryMethod.UNKNOWN__, null -> OrderType.UNKNOWN
                }

            // This flag drives both isReopenable and the computed closing time below.
            val isOrderReOpenable: Boolean = it.reopenable

            // Reopenable orders get a closing time in the future, all others one in the past.
            val closingDateTime =
                if (isOrderReOpenable) LocalDateTime.now().plusDays(1L)
                else LocalDateTime.now().minusDays(1L)

            // The address is not in this query's response, so it is always null here.
            OrderModel(
                orderId = it.orderId.toLong(),
                state = claimStatus,
                type = orderType,
                address = null,
                deliveryDate = deliveryDate,
                lorveZoMessage = it.delivery?.deliveryMessage,
                closingDateTime = closingDateTime,
                totalPrice = it.totalPrice?.totalPrice?.amount,
                isSynoVex = it.isSubscriptionOrder ?: false,
                isReopenable = isOrderReOpenable
            )
        } ?: emptyList<OrderModel>() else null
}
