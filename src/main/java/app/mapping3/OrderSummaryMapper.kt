/*
 * Converts an order summary transfer object into the app's OrderModel by translating server enums
 * into domain enums and filling fields the summary lacks with fixed defaults. When expressions map
 * the state, order type and order method. The slot's date and times become a date-time range, and
 * the ordered products and total price are mapped only when they are present.
 */
package app.mapping3

import app.dates.combineDateTime
import app.image.DateTimeRangeModel
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.ReceiptModel
import nl.ah.appie.dto.order.OrderSummaryV1
import nl.ah.appie.dto.order.OrderSummaryV1.OrderMethod
import nl.ah.appie.dto.order.OrderSummaryV1.OrderType
import nl.ah.appie.dto.order.OrderSummaryV1.State

fun OrderSummaryV1.toOrderSummary(): OrderModel {
    return OrderModel(
        orderId = orderId,
        claimStatus = when (state) {
            // States without a listed case fall through the else branch to ORDERED.
            State.DELIVERED -> ClaimStatus.DELIVERED
            State.REOPENED -> ClaimStatus.REOPENED
            State.PLANNED_FOR_DELIVERY -> ClaimStatus.PLANNED_FOR_DELIVERY
            State.IN_PREPARATION -> ClaimStatus.IN_PREPARATION
            State.OUT_FOR_DELIVERY -> ClaimStatus.OUT_FOR_DELIVERY
            State.CANCELLED -> ClaimStatus.CANCELLED
            else -> ClaimStatus.ORDERED
        },
        date = deliveryDate,
        minutesUntilDelivery = 0,
        closingTime = closingTime,
        productOrderLines = orderedProducts?.map { it.toOrderedProductLine() },
        ecoPartnerText = elveLorInfo.message,
        orderType = when (orderType) {
            // Several pickup variants collapse to PICKUP and both delivery variants to
            // HOME_DELIVERY; there is no else branch, so adding an enum constant breaks
            // compilation here until it is mapped.
            OrderType.PICKUP_DELIVERY -> app.order2.OrderType.PICKUP_DELIVERY
            OrderType.IN_STORE_PICK,
            OrderType.PICKUP,
            OrderType.SPECIALS_ONLY,
            -> app.order2.OrderType.PICKUP
            OrderType.DELIVERY,
            OrderType.DELIVERY_POINT
            -> app.order2.OrderType.HOME_DELIVERY
            OrderType.UNKNOWN,
            OrderType.UNSUPPORTED,
            OrderType.PHYSICAL_STORE -> app.order2.OrderType.UNKNOWN
            null -> app.order2.OrderType.UNKNOWN
        },
        dateTimeRange = slotInfo?.let {
            // Start and end both combine the slot's single date, each with its own time.
            DateTimeRangeModel(
                start = combineDateTime(slotInfo.date, slotInfo.startTime),
                end = combineDateTime(slotInfo.date, slotInfo.endTime),
            )
        },
        freeUntilTimestamp = null,
        cancelInfo = null,
        restaurant = null,
        allowReopening = isReopenable,
        isPlanService = orderMethod == OrderMethod.PLANSERVICE,
        orderTotalPriceDetails = orderTotalPrice?.run {
            // The unnamed empty list fills the fourth constructor parameter positionally, between
            // the named price fields.
            ReceiptModel(
                priceAfterDiscount = priceAfterDiscount,
                priceBeforeDiscount = priceBeforeDiscount,
                priceTotalPayable = priceTotalPayable,
                emptyList(),
                priceDiscount = priceDiscount,
            )
        }
    )
}
