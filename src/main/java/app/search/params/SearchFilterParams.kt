/*
 * Helpers for search analytics: digitsOnly strips a string down to its digits, and
 * buildSearchParams turns the selected order into a list of event parameters.
 */
package app.search.params

import app.order2.OrderModel
import my.EventParam

/**
 * Keeps digits in their original order, e.g. "1234 AB" becomes "1234"; input without digits gives
 * an empty string.
 */
fun String.digitsOnly(): String {
    return buildString {
        for (character in this@digitsOnly) {
            if (character.isDigit()) append(character)
        }
    }
}

/**
 * With no order, only order mode "no" is sent. With an order, a missing date, address or product
 * line list drops that parameter through listOfNotNull.
 */
fun buildSearchParams(selectedOrder: OrderModel?): List<EventParam<*>> {
    return selectedOrder?.let { order ->
        listOfNotNull(
            InOrderModeParam(true),
            OrderNumberParam(order.orderId),
            order.deliveryDate?.let { DateSelectedParam(it) },
            order.address?.let { ZipcodeParam(it.zipCode.digitsOnly()) },
            order.productLines?.size?.let { TotalProductsBasketParam(it.toLong()) }
        )
    } ?: listOf(InOrderModeParam(false))
}
