/*
 * Describes one analytics interaction: a button tap in the check-in section of the ListAndOrders
 * team, named "click cancel change pickup point". Both values are built once per instance.
 */
package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class CancelChangePickupPointEvent : ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        analyticsName = "click cancel change pickup point"
    )

    /**
     * The six trailing nulls fill the remaining constructor parameters by position, after the
     * three named ones.
     */
    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    override val component: AnalyticsComponent get() = eventData
    override val action: ComponentInteraction.ActionType get() =
        eventName
}
