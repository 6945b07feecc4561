/*
 * Describes one analytics interaction: a tap on the Map2 component in the check-in section of the
 * ListAndOrders team, named "click focus user location".
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class FocusUserLocationEvent : ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click focus user location"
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
     * Both getters return the same instances on every call, built when the event is constructed.
     */
    override val component: AnalyticsComponent get() = eventData
    override val action: ComponentInteraction.ActionType get() =
        eventName
}
