/*
 * Describes one analytics interaction on the Map2 component in the ListAndOrders check-in section,
 * reported as "click PUP on map".
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class PupOnMapEvent : ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click PUP on map"
    )

    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.Map2,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * The same instances are returned on every access; nothing here varies per tap.
     */
    override val component: AnalyticsComponent get() = eventData
    override val action: ComponentInteraction.ActionType get() =
        eventName
}
