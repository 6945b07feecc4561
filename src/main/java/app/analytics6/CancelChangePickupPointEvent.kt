package app.analytics6

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Fixed analytics event for cancelling a pickup point change; team, section and component never
 * vary.
 */
class CancelChangePickupPointEvent : ComponentInteraction {

    private val eventName = ComponentInteraction.ActionType.OtherAction(
        name = "click cancel change pickup point"
    )

    /**
     * The six trailing nulls fill the remaining positional fields of AnalyticsComponent that this
     * event does not set.
     */
    private val eventData = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        component = AnalyticsComponent.ComponentType.ComponentTypeButton,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    override fun getComponent(): AnalyticsComponent = eventData
    override fun getActionType(): ComponentInteraction.ActionType =
        eventName
}
