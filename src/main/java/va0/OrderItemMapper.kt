package va0

import ab0.OrderItem
import ka0.OrderSummary
import formatting.PriceFormatter
import xk0.PlainText

/** The order overview's product rows of an order summary. */
open class OrderItemMapper {
    /** Each line as a row with its price; a guest's rows are the same (their totals show beside them). */
    open fun map(summary: OrderSummary, isGuest: Boolean): List<OrderItem> =
        summary.lines.map { OrderItem(it.name, it.quantity, PlainText(PriceFormatter.format(it.price))) }
}
