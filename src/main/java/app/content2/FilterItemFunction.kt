/*
 * Adapts OrderActions to a filter callback that passes each FilterGroup to showDisclaimer.
 */
package app.content2

import app.order.ui.OrderActions
import filter.FilterGroup

class FilterItemFunction(private val receiver: OrderActions) : (FilterGroup) -> Unit {
    override fun invoke(filter: FilterGroup) {
        receiver.showDisclaimer(filter)
    }
}
