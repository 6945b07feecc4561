/*
 * Builds an analytics event for a switch from one delivery type to another. The event is both a
 * generic analytics event and a component interaction. The component label and the action
 * description each pair the previous and new types, using the analytics-name and short-code
 * mappings defined alongside. Only the params are rebuilt on each read; every other value is fixed
 * when the event is constructed.
 */
package delivery.analytics

import analytics.NowTimestamp
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.order2.DeliveryType
import app.order2.OrderModel
import app.search.params.ActionDescriptionParam
import app.search.params.buildSearchParams
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

class DeliveryMethodSwitchEvent(
    val previousType: DeliveryType,
    val newType: DeliveryType,
    val order: OrderModel?
) : AnalyticsEvent2, ComponentInteraction {

    override val name = AnalyticsEvent.CUSTOM_EVENT_1

    override val actionType = ActionType.DELIVERY_GRID_SWITCH_RENBENOR_METHOD

    /**
     * This initializer runs once at construction, so the timestamp marks when the event object was
     * created, not when it is sent.
     */
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * The last argument joins the two analytics names with a dash; for example, Pickup to
     * HomeDelivery gives "pickup-delivery".
     */
    override val component = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.ListAndOrders,
        AnalyticsComponent.Section.Checkin,
        AnalyticsComponent.ComponentType.ComponentTypeButton,
        null,
        null,
        null,
        null,
        null,
        "${previousType.getAnalyticsName()}-${newType.getAnalyticsName()}",
    )

    /**
     * The action text is the same for every pair of delivery types; only the component label and
     * the description vary.
     */
    override val action = ComponentInteraction.ActionType.OtherAction("click select renbenor method")

    /**
     * The params are rebuilt on each read; buildSearchParams takes the order even when it is
     * null.
     */
    override val params: List<EventParam<*>>
        get() = listOf<EventParam<*>>(
            ActionDescriptionParam("${previousType.getShortCode()} - ${newType.getShortCode()}"),
        ) + InteractionTypeParam(InteractionKind.INTERACTION) + buildSearchParams(order)

    override val section: AppSection
        get() = AppSection.DELIVERY_GRID
}
