/*
 * Describes the tap that removes a one-time delivery address on the delivery grid. It acts both as
 * a tracking event, with a name, action, section and parameter list, and as a component
 * interaction for a button in the check-in section. All values are fixed except the search
 * parameters, which come from the order model passed in.
 */
package app.checkin.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentSection.Checkin
import app.analytics.event.ComponentInteraction
import app.order2.OrderModel
import app.search.params.buildSearchParams
import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import my.AnalyticsEvent2 as TrackingEvent

class RemoveDeliveryAddressEvent(orderModel: OrderModel?) : TrackingEvent, ComponentInteraction {
    override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1
    override val action: ActionType = ActionType.DELIVERY_GRID_ONE_TIME_ADDRESS_CHANGE
    override val section: AppSection
        get() = AppSection.DELIVERY_GRID
    override val action: ComponentInteraction.ComponentClickAction = ComponentInteraction.ComponentClickAction.OtherAction(actionDescription = "click remove one time delivery address")
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = Checkin,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
        subType = null,
        innerText = null,
        title = null,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
    )

    /**
     * Built once at construction, in this order: the delete action, an interaction-type parameter,
     * then whatever search parameters the order model yields.
     */
    override val params: List<EventParam<*>> = buildList {
        add(DeleteAction)
        add(InteractionTypeParam(interactionType = InteractionKind.INTERACTION))
        // The order model may be null, and buildSearchParams is called on it as a nullable
        // receiver.
        addAll(orderModel.buildSearchParams())
    }
}
