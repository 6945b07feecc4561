/*
 * Describes a delivery-grid analytics event for a one-time address change, reporting a fixed event
 * name, section and action type together with a parameter list built once when the event is
 * constructed.
 */
package app.delivery4

import app.order2.OrderModel
import app.search.params.buildSearchParams
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

class DeliveryGridCard(order: OrderModel) : AnalyticsEvent2 {

    @JvmField
    val eventName = AnalyticsEvent.CUSTOM_EVENT_1
    @JvmField
    val changeType = ActionType.DELIVERY_GRID_ONE_TIME_ADDRESS_CHANGE
    @JvmField
    val items: List<EventParam<*>>

    /**
     * Calls now2 on every request, so the timestamp is not fixed at construction.
     */
    override fun getTimestamp() = AnalyticsEvent2.now2()
    override fun getName() = eventName
    override fun getParams() = items
    override fun getSection() = AppSection.DELIVERY_GRID
    override fun getActionType() = changeType

    init {

        // The delete action and interaction parameters come first, followed by the order's search
        // parameters; getParams returns this same list.
        items = buildList {
            add(DeleteAction.DELETE)
            add(InteractionTypeParam(InteractionKind.INTERACTION))
            addAll(order.buildSearchParams())
        }
    }
}
