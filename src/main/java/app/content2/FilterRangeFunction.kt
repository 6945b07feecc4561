/*
 * Adapts OrderActions to a FilterViewData callback that passes each value to showOrder.
 */
package app.content2

import app.order.ui.OrderActions
import filter.FilterViewData

class FilterRangeFunction(private val receiver: OrderActions) : (FilterViewData) -> Unit {
    override fun invoke(p1: FilterViewData) {
        receiver.showOrder(p1)
    }
}
